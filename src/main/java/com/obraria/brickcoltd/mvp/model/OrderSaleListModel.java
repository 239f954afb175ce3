/*
 * Backs OrderSaleListContract.Model with two service calls that share one pattern. The caller's
 * map goes to the YetitoolApiService method of the same name, and the result is wrapped with
 * retryWhen and a new RetryWithTime(3, 3). Gson and Application are set by field injection after
 * construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderSaleListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
@SuppressWarnings("unused")
public class OrderSaleListModel extends BaseModel implements OrderSaleListContract.Model {
    /**
     * Not read by either service call here. It is filled after construction and reset to null by
     * onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderSaleListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> pagingOrderV2(Map<String, String> body) {
        // Returns the raw okhttp3 ResponseBody rather than a bean, so the caller reads and decodes
        // the body. Each retry issues the paging request again with the same map.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).pagingOrderV2(body).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(Map<String, String> body) {
        // Through retryWhen, the same confirm-receipt body can be sent again when the
        // RetryWithTime handler emits.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setOrderConfirmReceipt(body).retryWhen(new RetryWithTime(3, 3));
    }

}
