/*
 * Contract for the other order list: its single Model call sends query parameters and returns an
 * Observable of the raw ResponseBody, which the presenter passes to the View for parsing.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.QueryMap;

public interface OtherOrderListContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getSalesAfterOtherListShow(ResponseBody responseBody);
    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<ResponseBody> getSalesAfterOtherList(@QueryMap Map<String,String> map);
    }
}
