/*
 * Sends request maps to three YetitoolApiService endpoints and returns raw ResponseBody
 * Observables, each wrapped in retryWhen with RetryWithTime(3,3). The endpoints fetch a page of
 * orders, update an address and confirm receipt. Two of them, updateOrderAddressWeidian and
 * setOrderConfirmReceiptWeidian, have the same bodies as in OrderWeDianDetailModel. Gson and
 * Application are field-injected after construction and set to null in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderWeDianContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class OrderWeDianModel extends BaseModel implements OrderWeDianContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderWeDianModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> pagingOrderWeidian(Map<String, String> data) {
        // The map, including whatever paging keys it carries, goes to the endpoint unchanged. This
        // method neither adds nor checks them.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).pagingOrderWeidian(data)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> updateOrderAddressWeidian(Map<String, String> data) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).updateOrderAddressWeidian(data)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> setOrderConfirmReceiptWeidian(Map<String, String> data) {
        // The request runs only on subscription. If the same Observable is subscribed again, the
        // request is sent again.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setOrderConfirmReceiptWeidian(data)
                .retryWhen(new RetryWithTime(3,3));
    }
}
