/*
 * Activity-scoped model that fetches the point description and the user's point list. Both methods
 * get YetitoolApiService from the repository manager, pass the caller's map as request parameters,
 * and return raw ResponseBody streams with a RetryWithTime retry policy attached. Gson and
 * Application are set by field injection after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.PointDetailContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class PointDetailModel extends BaseModel implements PointDetailContract.Model {
    @Inject Gson mGson;
    @Inject Application mApplication;

    @Inject
    public PointDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown both fields stay null; the two request methods here do not read
        // them.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getPointDescribeInfo(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getPointDescribeInfo(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getUserPointList(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getUserPointList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
