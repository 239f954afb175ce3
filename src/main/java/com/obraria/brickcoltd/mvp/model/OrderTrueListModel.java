/*
 * Sends a request map to the getOrderSecuritySelectObject endpoint and returns the raw
 * ResponseBody Observable, leaving parsing to the subscriber. The call is wrapped in retryWhen
 * with RetryWithTime(3,3), so an error goes to that policy before it reaches the subscriber. Gson
 * and Application are injected after construction and set to null in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderTrueListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class OrderTrueListModel extends BaseModel implements OrderTrueListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderTrueListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getOrderSecuritySelectObject(Map<String, String> data) {
        // An OkHttp ResponseBody can be read only once and must be closed, so whoever subscribes
        // must consume it once and then close it.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getOrderSecuritySelectObject(data)
                .retryWhen(new RetryWithTime(3,3));
    }
}
