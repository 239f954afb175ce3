/*
 * Declares one fetch, taking a string map and returning an Observable of raw ResponseBody, plus
 * the View callback of the same stem that receives the body.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface SignUpDetailContract {
    //视图和逻辑关联类
    interface View extends IView {

        void getUserActivityInfoShow(ResponseBody bean);
    }

    //接口和仓库关联方法
    interface Model extends IModel {

        Observable<ResponseBody> getUserActivityInfo(@Body Map<String, String> requestMap);
    }
}
