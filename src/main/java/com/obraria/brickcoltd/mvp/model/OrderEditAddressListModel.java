/*
 * Supplies the order address list screen with a single request, getPayOrderAddressList. The
 * request gets YetitoolApiService through the repository manager, passes the parameter map
 * unchanged, and attaches RetryWithTime(3,3) via retryWhen so that a failed request can be resent.
 * Gson and Application arrive by field injection and are nulled in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderEditAddressListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetPayOrderAddressListBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class OrderEditAddressListModel extends BaseModel implements OrderEditAddressListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderEditAddressListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetPayOrderAddressListBean> getPayOrderAddressList(Map<String, String> map) {
        // Nothing is requested until subscription, and each retry resubmits the same map.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getPayOrderAddressList(map).retryWhen(new RetryWithTime(3,3));
    }
}
