/*
 * Declares a config fetch and a submit request as Model methods returning Observables of raw
 * ResponseBody. Each has a View callback of the same stem plus Show that receives the body
 * unparsed.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface PointGetContract {
    //视图和逻辑关联类
    interface View extends IView {

        void getUserSigninConfigShow(ResponseBody bean);

        void userSignSubShow(ResponseBody bean);
    }

    //接口和仓库关联方法
    interface Model extends IModel {
        Observable<ResponseBody> getUserSigninConfig(@Body Map<String, String> requestMap);

        Observable<ResponseBody> userSignSub(@Body Map<String, String> requestMap);
    }
}
