/*
 * Contract to fetch the blacklist and remove a user from it. The Model's getBlacklistUser feeds
 * getBlacklistShow, whose name drops the User suffix. deleteBlackUser feeds deleteBlackUserShow.
 * Both results are raw bodies.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface CircleBlackListContract {

    interface View extends IView {
        void getBlacklistShow(ResponseBody responseBody);
        void deleteBlackUserShow(ResponseBody responseBody);
    }

    interface Model extends IModel {
        Observable<ResponseBody> getBlacklistUser(@Body Map<String,String> map);
        Observable<ResponseBody> deleteBlackUser(@Body Map<String,String> map);
    }
}
