/*
 * Single-request contract: getCircleConfig emits a raw ResponseBody that getCircleConfigShow must
 * parse itself.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface CircleContract {

    interface View extends IView {
        void getCircleConfigShow(ResponseBody responseBody);
    }

    interface Model extends IModel {
        Observable<ResponseBody> getCircleConfig(@Body Map<String,String> map);
    }
}
