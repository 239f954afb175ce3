/*
 * Model for account removal: both requests go through the repository manager's YetitoolApiService
 * and are wrapped in retryWhen with a RetryWithTime(3, 3) handler, so errors pass to that handler
 * before they reach the presenter's subscriber. The injected Gson and Application are released in
 * onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.AccountDistoryContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.LogoutUserBean;
import com.obraria.brickcoltd.mvp.model.entity.LogoutUserIsOkBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

/**
 * ================================================
 * Model 层实现
 *
 */
@ActivityScope
public class AccountDistoryModel extends BaseModel implements AccountDistoryContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public AccountDistoryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the references are dropped so the activity-scoped
        // model keeps nothing alive; both fields stay null afterwards.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<LogoutUserIsOkBean> logoutUserIsOk(Map<String, String> requestBody) {
        // Retrofit observables are cold, so every retry resubscribes and sends the request again.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).logoutUserIsOk(requestBody).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<LogoutUserBean> logoutUser(Map<String, String> requestBody) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).logoutUser(requestBody).retryWhen(new RetryWithTime(3, 3));
    }
}
