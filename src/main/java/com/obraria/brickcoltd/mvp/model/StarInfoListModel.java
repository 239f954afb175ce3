/*
 * Forwards three requests to the YetitoolApiService Retrofit interface: userStarSigningList,
 * userStarSigningDel and setDefaultUserStarSigning. Each takes the caller's map unchanged and adds
 * a new RetryWithTime handler through retryWhen. Gson and Application are field-injected after
 * construction and dropped in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.StarInfoListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class StarInfoListModel extends BaseModel implements StarInfoListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public StarInfoListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> userStarSigningList(Map<String, String> param) {
        // The returned Observable is unsubscribed. On a failure, retryWhen lets RetryWithTime
        // choose whether to subscribe again or pass the error on.
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .userStarSigningList(param)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> userStarSigningDel(Map<String, String> param) {
        // A retry repeats the whole call with the same map, so the server can receive this request
        // more than once if an earlier attempt failed after reaching it.
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .userStarSigningDel(param)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> setDefaultUserStarSigning(Map<String, String> param) {
        // Uses the same forwarding and retry pattern as the other two requests; each call gets its
        // own retry handler.
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .setDefaultUserStarSigning(param)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
