/*
 * Model for adding an address from the newer screen: insertAddress hands the request map to the
 * repository manager's YetitoolApiService and wraps the result in retryWhen with a
 * RetryWithTime(3, 3) handler. Gson and Application are injected and then cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.AddressAddNewContract;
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
public class AddressAddNewModel extends BaseModel implements AddressAddNewContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public AddressAddNewModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Base teardown first, then the two references are released and stay null afterwards.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
    @Override
    public Observable<InsertAddressBean> insertAddress(Map<String, String> requestBody) {
        // Retrofit observables are cold, so a retry resubscribes and sends the map again.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).insertAddress(requestBody).retryWhen(new RetryWithTime(3, 3));
    }
}
