/*
 * Sends request maps to four YetitoolApiService endpoints and returns each result as an unparsed
 * ResponseBody Observable. The four endpoints fetch, update an address, confirm receipt and add
 * remarks. Every call goes through retryWhen with RetryWithTime(3,3), so errors reach that policy
 * before the subscriber. Gson and Application are field-injected after construction and cleared in
 * onDestroy. Nothing else here reads them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderWeDianDetailContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class OrderWeDianDetailModel extends BaseModel implements OrderWeDianDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderWeDianDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first. After this method, mGson and mApplication read as null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getOrderInfoWeidian(Map<String, String> data) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getOrderInfoWeidian(data)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> updateOrderAddressWeidian(Map<String, String> data) {
        // This body matches OrderWeDianModel.updateOrderAddressWeidian, so a change to how one of
        // them builds the request should be made in both.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).updateOrderAddressWeidian(data)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> setOrderConfirmReceiptWeidian(Map<String, String> data) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setOrderConfirmReceiptWeidian(data)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> addOrderRemarksWeidian(Map<String, String> data) {
        // As with the other three methods, the ResponseBody must be read once and closed by
        // whoever subscribes.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).addOrderRemarksWeidian(data)
                .retryWhen(new RetryWithTime(3,3));
    }
}
