/*
 * Implements OrderSaleListDetailContract.Model with one request. It sends the caller's map to
 * getOrderSalesAfterInfo on YetitoolApiService and wraps the result with retryWhen and a
 * RetryWithTime(3, 3) handler. Gson and Application are injected into fields after construction
 * and nulled in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderSaleListDetailContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderSalesAfterInfoBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
@SuppressWarnings("unused")
public class OrderSaleListDetailModel extends BaseModel implements OrderSaleListDetailContract.Model {
    /**
     * Assigned after the constructor returns, so it is null during construction.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderSaleListDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are cleared after the base teardown. Any access after onDestroy sees null.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetOrderSalesAfterInfoBean> getOrderSalesAfterInfo(Map<String, String> body) {
        // A new RetryWithTime object is made on each call, so every returned Observable gets its
        // own retry handler. The request is built again on every resubscription.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getOrderSalesAfterInfo(body).retryWhen(new RetryWithTime(3, 3));
    }
}
