/*
 * Declares two requests, ScanCodeUserOfflineEvent and SetUserOfflineEventHx. Each emits a raw
 * ResponseBody that the identically named Show callback on the View receives for parsing.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface ChristmasScanReslutContract {

    interface View extends IView {
        void ScanCodeUserOfflineEventShow(ResponseBody responseBody);
        void SetUserOfflineEventHxShow(ResponseBody responseBody);
    }

    interface Model extends IModel {
        Observable<ResponseBody> ScanCodeUserOfflineEvent(@Body Map<String,String> map);
        Observable<ResponseBody> SetUserOfflineEventHx(@Body Map<String,String> map);
    }
}
