/*
 * Provides OrderSaleDetailContract.Model's single call. The body map goes to
 * YetitoolApiService.getOrderSalesAfterInfo, and the returned Observable is wrapped with retryWhen
 * and a new RetryWithTime(3, 3). Gson and Application are assigned by field injection after the
 * constructor has run. onDestroy sets both back to null.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderSaleDetailContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderSalesAfterInfoBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
@SuppressWarnings("unused")
public class OrderSaleDetailModel extends BaseModel implements OrderSaleDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderSaleDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy. From then on both fields read null, so nothing that still
        // uses this model may rely on them.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetOrderSalesAfterInfoBean> getOrderSalesAfterInfo(Map<String, String> body) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getOrderSalesAfterInfo(body).retryWhen(new RetryWithTime(3, 3));
    }

}
