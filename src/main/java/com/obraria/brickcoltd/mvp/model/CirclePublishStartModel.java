/*
 * Activity-scoped MVP model with a single remote call: getCircleArticleType passes the caller's
 * map unchanged to the Retrofit service method of the same name and returns the raw body. Gson and
 * Application are field-injected after construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.CirclePublishStartContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class CirclePublishStartModel extends BaseModel implements CirclePublishStartContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CirclePublishStartModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getCircleArticleType(Map<String, String> map) {
        // A new service reference is requested from the repository manager on every call, and
        // retryWhen with RetryWithTime(3,3) decides whether an error triggers a resubscription
        // that resends the map.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCircleArticleType(map)
                .retryWhen(new RetryWithTime(3,3));
    }
}
