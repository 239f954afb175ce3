/*
 * Gives the drawed-list screen two network calls, one that fetches a page of user Ccl orders and
 * one that changes a Ccl order's state. Each gets YetitoolApiService from the inherited repository
 * manager, passes the parameter map on unchanged, wraps the call with retryWhen and
 * RetryWithTime(3, 3), and returns the raw ResponseBody for the subscriber to parse. Gson and
 * Application are field-injected and released in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.MyDrawedListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class MyDrawedListModel extends BaseModel implements MyDrawedListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MyDrawedListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then both injected references are dropped so the
        // activity-scoped model no longer holds them.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
        public Observable<ResponseBody> pagingUserCclOrder(Map<String, String> parameters) {
        // The request is sent on subscription. An error reaches the subscriber only if the retry
        // handler passes it on.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).pagingUserCclOrder(parameters).retryWhen(new RetryWithTime(3, 3));

    }

    @Override
        public Observable<ResponseBody> setCclOrderState(Map<String, String> parameters) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setCclOrderState(parameters).retryWhen(new RetryWithTime(3, 3));
    }
}
