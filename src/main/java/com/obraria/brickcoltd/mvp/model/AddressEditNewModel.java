/*
 * Model for the newer address edit screen, loading, updating and deleting an address: all three
 * methods fetch YetitoolApiService from the repository manager, forward the map as given, and
 * attach retryWhen with a separate RetryWithTime(3, 3) handler so failures go to that handler
 * before the subscriber. Gson and Application are injected and dropped in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.AddressEditNewContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.DeleteAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAddressInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.UpdateAddressBean;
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
public class AddressEditNewModel extends BaseModel implements AddressEditNewContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public AddressEditNewModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base class tears down first; the two references are then released and read null from
        // then on.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetAddressInfoBean> getAddressInfo(Map<String, String> requestBody) {
        // Because Retrofit observables are cold, each retry subscribes again and sends a fresh
        // request.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getAddressInfo(requestBody).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<UpdateAddressBean> updateAddress(Map<String, String> requestBody) {
        // An update that is retried sends the same map again, so the same change can reach the
        // server more than once.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).updateAddress(requestBody).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<DeleteAddressBean> deleteAddress(Map<String, String> requestBody) {
        // The same holds for a retried delete, which repeats the request with the same map.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).deleteAddress(requestBody).retryWhen(new RetryWithTime(3, 3));
    }
}
