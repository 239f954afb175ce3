/*
 * Forwards four requests to the YetitoolApiService Retrofit interface: getStarSigningConfig,
 * userStarSigningAdd, getUserStarSigningInfo and userStarSigningUp. Each method passes the
 * caller's map through unchanged and attaches its own new RetryWithTime handler, so no retry
 * handler object is shared between calls. The Gson and Application fields are filled after
 * construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.StarInfoEditContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class StarInfoEditModel extends BaseModel implements StarInfoEditContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public StarInfoEditModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getStarSigningConfig(Map<String, String> param) {
        // The Observable is returned unsubscribed; through retryWhen, a failed request may be
        // subscribed to again as RetryWithTime decides before an error is delivered.
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getStarSigningConfig(param)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> userStarSigningAdd(Map<String, String> param) {
        // Same pattern as the config request: the map is forwarded as given, with failures routed
        // through a fresh retry handler.
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .userStarSigningAdd(param)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getUserStarSigningInfo(Map<String, String> param) {
        // Retrying with retryWhen resubscribes to the whole call, so a retried request sends the
        // same map again.
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getUserStarSigningInfo(param)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> userStarSigningUp(Map<String, String> param) {
        // Because a retry sends the request again, a failure that happens after the server has
        // acted can lead to the same map being submitted more than once.
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .userStarSigningUp(param)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
