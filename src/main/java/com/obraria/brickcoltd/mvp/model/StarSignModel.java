/*
 * Forwards three requests to the YetitoolApiService Retrofit interface: getGoodsStarSigningConfig,
 * setOrderStarSigningInfo and getUserStarSigningList. Each method passes the caller's parameter
 * map straight through and attaches a freshly created RetryWithTime handler with retryWhen. The
 * injected Gson and Application are set after construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.StarSignContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class StarSignModel extends BaseModel implements StarSignContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public StarSignModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getGoodsStarSigningConfig(Map<String, String> param) {
        // Returns an Observable that has not been subscribed to. If it fails, retryWhen lets
        // RetryWithTime decide whether to resubscribe or forward the error.
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getGoodsStarSigningConfig(param)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> setOrderStarSigningInfo(Map<String, String> param) {
        // Each retry sends the same map again, so a retried call can reach the server more than
        // once.
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .setOrderStarSigningInfo(param)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getUserStarSigningList(Map<String, String> param) {
        // Same forwarding and retry handling as the two requests above, with a separate handler
        // instance for this call.
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getUserStarSigningList(param)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
