/*
 * Declares list, delete and set-default requests, each turning a string map into an Observable of
 * a raw ResponseBody. Each request has one View callback named by the same stem plus Show, which
 * receives the body unparsed.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface StarInfoListContract {
    //视图和逻辑关联类
    interface View extends IView {
        void userStarSigningListShow(ResponseBody bean);

        void userStarSigningDelShow(ResponseBody bean);

        void setDefaultUserStarSigningShow(ResponseBody bean);
    }

    //接口和仓库关联方法
    interface Model extends IModel {

        Observable<ResponseBody> userStarSigningList(@Body Map<String, String> requestMap);

        Observable<ResponseBody> userStarSigningDel(@Body Map<String, String> requestMap);

        Observable<ResponseBody> setDefaultUserStarSigning(@Body Map<String, String> requestMap);
    }
}
