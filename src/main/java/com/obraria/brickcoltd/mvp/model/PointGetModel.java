/*
 * Activity-scoped model with two server calls, getUserSigninConfig and userSignSub. Both get
 * YetitoolApiService from the repository manager, pass the caller's map through as request
 * parameters, and return raw ResponseBody streams with a RetryWithTime policy attached through
 * retryWhen. Gson and Application are set by field injection after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.PointGetContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class PointGetModel extends BaseModel implements PointGetContract.Model {
    @Inject Gson mGson;
    @Inject Application mApplication;

    @Inject
    public PointGetModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the fields after the base teardown does not affect the two request methods,
        // which use only mRepositoryManager.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getUserSigninConfig(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getUserSigninConfig(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> userSignSub(Map<String, String> map) {
        // The same retry policy covers this call, so a failed request can be sent again before the
        // caller sees the error.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .userSignSub(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
