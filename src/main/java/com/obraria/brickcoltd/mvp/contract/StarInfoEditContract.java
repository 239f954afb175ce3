/*
 * Declares four Model requests: an info fetch, a config fetch, an add and an update. Each returns
 * an Observable of raw ResponseBody from a string map and has a View callback taking the unparsed
 * body. The info callback alone drops the Show suffix and shares the Model method's exact name.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface StarInfoEditContract {
    //视图和逻辑关联类
    interface View extends IView {
        void getUserStarSigningInfo(ResponseBody bean);

        void getStarSigningConfigShow(ResponseBody bean);

        void userStarSigningAddShow(ResponseBody bean);

        void userStarSigningUpShow(ResponseBody bean);
    }

    //接口和仓库关联方法
    interface Model extends IModel {

        Observable<ResponseBody> getUserStarSigningInfo(@Body Map<String, String> requestMap);

        Observable<ResponseBody> getStarSigningConfig(@Body Map<String, String> requestMap);

        Observable<ResponseBody> userStarSigningAdd(@Body Map<String, String> requestMap);

        Observable<ResponseBody> userStarSigningUp(@Body Map<String, String> requestMap);
    }
}
