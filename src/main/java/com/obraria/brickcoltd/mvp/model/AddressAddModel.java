/*
 * Model for adding an address: insertAddress sends the request map through the repository
 * manager's YetitoolApiService, with retryWhen and a RetryWithTime(3, 3) handler deciding whether
 * failures are retried. The injected Gson and Application are cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.AddressAddContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.InsertAddressBean;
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
public class AddressAddModel extends BaseModel implements AddressAddContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public AddressAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs before the references are dropped; both fields read null afterwards.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<InsertAddressBean> insertAddress(Map<String, String> requestBody) {
        // Each retry resubscribes to the cold Retrofit observable, sending the same map again.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).insertAddress(requestBody).retryWhen(new RetryWithTime(3, 3));
    }
}
