/*
 * Contract for an offline shop application: the Model submits the application and makes the
 * agreement request, each returning an Observable of a raw ResponseBody. The presenter forwards
 * each body to the matching View method for the view to parse.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface OutLineApplyContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void applyOfflineShopShow(ResponseBody responseBody);

        void applyOfflineShopAgreementShow(ResponseBody responseBody);
    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<ResponseBody> applyOfflineShop(@Body Map<String, String> map);
        Observable<ResponseBody> applyOfflineShopAgreement(@Body Map<String, String> map);
    }
}
