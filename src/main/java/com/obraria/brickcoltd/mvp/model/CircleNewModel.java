/*
 * Fragment-scoped MVP model with one remote call: getNewInfoOne sends the caller's string map
 * through the Retrofit service from the repository manager and returns the raw response body with
 * a retry policy attached. Gson and Application are set by field injection after the constructor
 * runs, and onDestroy sets them back to null.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.CircleNewContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@FragmentScope
public class CircleNewModel extends BaseModel implements CircleNewContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CircleNewModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getNewInfoOne(Map<String, String> map) {
        // The Observable is cold, so no request is sent until a subscriber arrives. When it
        // errors, retryWhen hands the error to RetryWithTime(3,3), and each resubscription it
        // allows sends a new request with the same map.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getNewInfoOne(map)
                .retryWhen(new RetryWithTime(3,3));
    }
}
