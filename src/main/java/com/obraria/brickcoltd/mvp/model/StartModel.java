/*
 * Backs StartContract.Model with three network calls: app version, platform config info and
 * Android update-app data. Each method gets the YetitoolApiService Retrofit proxy from the
 * repository manager and passes the caller's parameter map through unchanged. Each also adds
 * retryWhen with a RetryWithTime(3, 3) handler, so an error goes to that handler before it can
 * reach the subscriber. Gson and Application are set by field injection after the constructor
 * runs, and onDestroy clears them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.StartContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetAndroidUpAppBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAppVersionBean;
import com.obraria.brickcoltd.mvp.model.entity.GetPlatformConfigInfoBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class StartModel extends BaseModel implements StartContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public StartModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The base cleanup runs first, then the injected references are dropped. Any later use of
     * mGson or mApplication on this instance would find null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetAppVersionBean> getAppVersion(Map<String, String> params) {
        // retryWhen resubscribes to the upstream request observable whenever its handler emits.
        // Give the other two calls the same policy if it changes here, since all three share it.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getAppVersion(params)
                .retryWhen(new RetryWithTime(3, 3));
    }
    @Override
    public Observable<GetPlatformConfigInfoBean> getPlatformConfigInfo(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getPlatformConfigInfo(params)
                .retryWhen(new RetryWithTime(3, 3));
    }
    @Override
    public Observable<GetAndroidUpAppBean> getAndroidUpApp(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getAndroidUpApp(params)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
