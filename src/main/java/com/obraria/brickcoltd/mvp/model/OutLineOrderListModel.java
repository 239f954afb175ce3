/*
 * Supplies the offline order list screen with a paged order request plus cancel, delete and
 * confirm-receipt actions. Each method looks up the Retrofit service through the repository
 * manager at call time, forwards the caller's map unchanged and attaches a RetryWithTime(3, 3)
 * retry policy. Gson and Application are field-injected and cleared in onDestroy without being
 * read here.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OutLineOrderListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class OutLineOrderListModel extends BaseModel implements OutLineOrderListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OutLineOrderListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> pagingOrderOShop(Map<String, String> map) {
        // The page comes back as a raw ResponseBody, so paging parameters travel in the map and
        // parsing the rows is left to the caller.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).pagingOrderOShop(map).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<CancelOrderStateBean> cancelOrderState(Map<String, String> map) {
        // Calls the same service methods as the detail model's cancel, delete and confirm-receipt
        // methods, with the same retry policy, so an error can cause the map to be sent again.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).cancelOrderState(map).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<DeleteOrderBean> deleteOrder(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).deleteOrder(map).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setOrderConfirmReceipt(map).retryWhen(new RetryWithTime(3, 3));
    }
}
