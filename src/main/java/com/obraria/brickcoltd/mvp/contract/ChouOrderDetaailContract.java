/*
 * Two requests, getCclFlipCardInfo and getCclFlipCardRes, each feed the View callback that carries
 * the same name plus Show. Both results arrive unparsed as a ResponseBody.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface ChouOrderDetaailContract {

    interface View extends IView {
        void getCclFlipCardInfoShow(ResponseBody responseBody);
        void getCclFlipCardResShow(ResponseBody responseBody);
    }

    interface Model extends IModel {
        Observable<ResponseBody> getCclFlipCardInfo(@Body Map<String,String> map);
        Observable<ResponseBody> getCclFlipCardRes(@Body Map<String,String> map);
    }
}
