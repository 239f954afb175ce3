/*
 * Contract for a single Weidian order: the Model loads the order, updates its address, confirms
 * receipt and adds a user remark. Each call returns an Observable of a raw ResponseBody that the
 * presenter forwards to the matching View method. Because the bodies arrive unparsed, the view
 * decodes the JSON for each one, and it must read each body only once.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface OrderWeDianDetailContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getOrderInfoWeidianShow(ResponseBody responseBody);

        void updateOrderAddressWeidianShow(ResponseBody responseBody);

        void setOrderConfirmReceiptWeidianShow(ResponseBody responseBody);

        /**
         * remarkUser is the remark that was sent, handed back so the view can show it once saved.
         */
        void addOrderRemarksWeidianShow(ResponseBody responseBody, String remarkUser);
    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<ResponseBody> getOrderInfoWeidian(@Body Map<String, String> map);
        Observable<ResponseBody> updateOrderAddressWeidian(@Body Map<String, String> map);
        Observable<ResponseBody> setOrderConfirmReceiptWeidian(@Body Map<String, String> map);
        Observable<ResponseBody> addOrderRemarksWeidian(@Body Map<String, String> map);
    }
}
