/*
 * Contract for a list backed by getOrderSecuritySelectObject: the Model returns the raw
 * ResponseBody as an Observable, and the presenter passes it to the View, which parses the JSON
 * itself.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface OrderTrueListContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getOrderSecuritySelectObjectShow(ResponseBody responseBody);

    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<ResponseBody> getOrderSecuritySelectObject(@Body Map<String, String> map);
    }
}
