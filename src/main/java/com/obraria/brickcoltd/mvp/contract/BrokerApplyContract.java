/*
 * Single-request contract: getProxySolicitationConfig emits a raw ResponseBody that the matching
 * Show callback on the View must parse on its own.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface BrokerApplyContract {

    interface View extends IView {
        void getProxySolicitationConfigShow(ResponseBody responseBody);
    }

    interface Model extends IModel {
        Observable<ResponseBody> getProxySolicitationConfig(@Body Map<String,String> map);
    }
}
