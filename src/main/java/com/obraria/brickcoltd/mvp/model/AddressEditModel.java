/*
 * Model for viewing, updating and deleting one address: each of the three requests gets
 * YetitoolApiService from the repository manager, passes the caller's map unchanged, and wraps the
 * call in retryWhen with its own RetryWithTime(3, 3) handler. The presenter subscribes to these
 * observables; Gson and Application are injected but cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.AddressEditContract;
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
public class AddressEditModel extends BaseModel implements AddressEditContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public AddressEditModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Teardown order: base class first, then the two references, which stay null afterwards.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetAddressInfoBean> getAddressInfo(Map<String, String> requestBody) {
        // Cold Retrofit observable, so a retry resends the request.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getAddressInfo(requestBody).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<UpdateAddressBean> updateAddress(Map<String, String> requestBody) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).updateAddress(requestBody).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<DeleteAddressBean> deleteAddress(Map<String, String> requestBody) {
        // A retried delete resends the same map, so the server may receive the request more than
        // once.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).deleteAddress(requestBody).retryWhen(new RetryWithTime(3, 3));
    }

}
