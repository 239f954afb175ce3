/*
 * Pairs two Model requests with two View callbacks, all passing raw OkHttp ResponseBody values
 * that the View must parse. The first View callback, unlike the second, has no Show suffix on its
 * name.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface OutLineScanResultContract {
    //视图和逻辑关联类
    interface View extends IView {
        void scanTheCodeGetOrder(ResponseBody bean);

        void setOrderTakeDeliveryShow(ResponseBody bean);
    }

    //接口和仓库关联方法
    interface Model extends IModel {
        Observable<ResponseBody> scanTheCodeGetOrder(@Body Map<String, String> requestMap);

        Observable<ResponseBody> setOrderTakeDelivery(@Body Map<String, String> requestMap);
    }
}
