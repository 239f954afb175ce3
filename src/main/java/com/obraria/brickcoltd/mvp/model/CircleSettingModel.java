/*
 * Activity-scoped MVP model with two remote calls: getCircleChannelUserSet reads a setting and
 * setCircleChannelUserSet writes it. Each passes the caller's string map to the Retrofit service
 * method of the same name and wraps the result with retryWhen(RetryWithTime(3,3)). Gson and
 * Application are field-injected after the constructor runs.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.CircleSettingContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class CircleSettingModel extends BaseModel implements CircleSettingContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CircleSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the fields releases the model's references to the Gson and Application
        // instances. Any use after onDestroy would find null.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getCircleChannelUserSet(Map<String, String> map) {
        // The result is the raw ResponseBody; decoding it is left to the subscriber.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCircleChannelUserSet(map)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> setCircleChannelUserSet(Map<String, String> map) {
        // An error followed by a retry resubscribes and sends the same map again, so the same
        // setting is submitted once per attempt that RetryWithTime allows.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setCircleChannelUserSet(map)
                .retryWhen(new RetryWithTime(3,3));
    }
}
