/*
 * Gives the circle blacklist contract two network operations: fetching blacklisted users and
 * deleting a blacklisted user. Both obtain the Retrofit service from the repository manager, pass
 * the caller's map through, and wrap the raw response in the same retry policy. Injected Gson and
 * Application references are dropped in onDestroy() after the base class has cleaned up.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.CircleBlackListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class CircleBlackListModel extends BaseModel implements CircleBlackListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CircleBlackListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on both fields are null, so later use of them would fail.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getBlacklistUser(Map<String, String> map) {
        // Each call asks the repository manager for the service. After an error, retryWhen
        // resubscribes only as far as RetryWithTime(3, 3) allows.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getBlacklistUser(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> deleteBlackUser(Map<String, String> map) {
        // The retry wrapper means the same delete request can be sent more than once after an
        // error, so the server must tolerate repeats.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .deleteBlackUser(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
