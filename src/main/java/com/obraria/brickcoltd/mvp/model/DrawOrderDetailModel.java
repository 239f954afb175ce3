/*
 * Request layer for an order detail screen with three calls that share one pattern. Each method
 * gets YetitoolApiService from the repository manager, passes the parameter map straight through
 * to the same-named method, and adds a retryWhen stage built from RetryWithTime(3, 3). The Gson
 * and Application injected after construction are released in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.DrawOrderDetailContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class DrawOrderDetailModel extends BaseModel implements DrawOrderDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public DrawOrderDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Nothing is added to the map here, so the caller decides which order the request concerns;
     * the result is the raw ResponseBody.
     */
    @Override
    public Observable<ResponseBody> getUserCclOrderInfo(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getUserCclOrderInfo(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> setCclOrderRemarksUser(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .setCclOrderRemarksUser(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * A new RetryWithTime is created per call. On an error, each emission from that handler
     * resubscribes to the service Observable, and the request is issued again.
     */
    @Override
    public Observable<ResponseBody> setCclOrderState(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .setCclOrderState(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
