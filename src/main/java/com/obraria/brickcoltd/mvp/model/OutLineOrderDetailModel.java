/*
 * Gives the offline order detail screen nine order requests, ranging from fetching the order to
 * payment, cancellation and deletion. Each method obtains the Retrofit service from the repository
 * manager during the call itself, passes the map through unchanged and wraps the result in a
 * RetryWithTime(3, 3) retry policy. Gson and Application are field-injected after construction and
 * cleared in onDestroy, and no request method reads them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OutLineOrderDetailContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderRemarksBean;
import com.obraria.brickcoltd.mvp.model.entity.AliPayH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderGiveCouponBean;
import com.obraria.brickcoltd.mvp.model.entity.OnlineH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.mvp.model.entity.UpdateOrderAddressBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class OutLineOrderDetailModel extends BaseModel implements OutLineOrderDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OutLineOrderDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the injected references are dropped.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getOrderInfo(Map<String, String> map) {
        // Only this call returns a raw ResponseBody, leaving parsing to the caller; the other
        // eight get typed beans from the Retrofit service's converter.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getOrderInfo(map).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<UpdateOrderAddressBean> updateOrderAddress(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).updateOrderAddress(map).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<CancelOrderStateBean> cancelOrderState(Map<String, String> map) {
        // State-changing requests such as this one share the retry policy, so after an error the
        // same map can reach the server more than once.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).cancelOrderState(map).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<DeleteOrderBean> deleteOrder(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).deleteOrder(map).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<OnlineH5PayBean> onlineH5Pay(Map<String, String> map) {
        // The two payment calls differ only in the service method invoked. Both pass the caller's
        // map as it is, so the caller must set any keys the request requires.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).onlineH5Pay(map).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<AliPayH5PayBean> aliPayH5Pay(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).aliPayH5Pay(map).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setOrderConfirmReceipt(map).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<AddOrderRemarksBean> addOrderRemarks(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).addOrderRemarks(map).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<GetOrderGiveCouponBean> getOrderGiveCoupon(Map<String, String> map) {
        // obtainRetrofitService is called on each request rather than cached in a field, so this
        // method uses whatever service instance the repository manager hands out at that moment.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getOrderGiveCoupon(map).retryWhen(new RetryWithTime(3, 3));
    }
}
