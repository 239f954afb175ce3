/*
 * Contract for searching the Weidian order list: each of the Model's three calls takes a string
 * parameter map and returns an Observable of a raw ResponseBody, which the presenter passes to the
 * matching Show method. Paging, address update and confirm receipt all leave JSON parsing to the
 * view.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface OrderListSearchWeiDianContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void pagingOrderWeidianShow(ResponseBody responseBody);

        void updateOrderAddressWeidianShow(ResponseBody responseBody);

        void setOrderConfirmReceiptWeidianShow(ResponseBody responseBody);
    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {
        Observable<ResponseBody> pagingOrderWeidian(@Body Map<String, String> map);

        Observable<ResponseBody> updateOrderAddressWeidian(@Body Map<String, String> map);

        Observable<ResponseBody> setOrderConfirmReceiptWeidian(@Body Map<String, String> map);
    }
}
