/*
 * Serves the order detail screen's network calls. Each public method takes a map of string
 * parameters and gets the YetitoolApiService Retrofit interface through the repository manager. It
 * calls the endpoint of the same name and attaches retryWhen with a RetryWithTime(3, 3) handler.
 * Nothing is sent until the returned Observable is subscribed, and a retry sends the request again
 * with the same map. Gson and Application are set by field injection after construction and
 * cleared in onDestroy, so they hold values only between those two points.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderDetailContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderRemarksBean;
import com.obraria.brickcoltd.mvp.model.entity.AliPayH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderGiveCouponBean;
import com.obraria.brickcoltd.mvp.model.entity.OnlineH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Activity scope means one instance per activity component, so every call the detail screen makes
 * goes through the same model.
 */
@ActivityScope
public class OrderDetailModel extends BaseModel implements OrderDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderDetailModel(IRepositoryManager repositoryManager) {
        // Hands the manager to BaseModel; the request methods reach it as mRepositoryManager.
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the injected references are dropped; any code that reads
        // mGson or mApplication after this sees null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * 订单详情
     */
    @Override
    public Observable<ResponseBody> getOrderInfo(Map<String, String> map) {
        // Returns the raw ResponseBody rather than a bean, so the caller must parse the detail
        // itself. On an error, retryWhen passes it to RetryWithTime(3, 3), which decides whether
        // and when the same map is sent again. An error the handler does not retry reaches the
        // subscriber.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getOrderInfo(map).retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * 取消订单
     */
    @Override
    public Observable<CancelOrderStateBean> cancelOrderState(Map<String, String> map) {
        // On retry the cancel request goes out again with identical parameters.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).cancelOrderState(map).retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * 删除订单
     */
    @Override
    public Observable<DeleteOrderBean> deleteOrder(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).deleteOrder(map).retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * 在线h5支付url
     */
    @Override
    public Observable<OnlineH5PayBean> onlineH5Pay(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).onlineH5Pay(map).retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * 支付宝h5支付url
     */
    @Override
    public Observable<AliPayH5PayBean> aliPayH5Pay(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).aliPayH5Pay(map).retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * 确认收货
     */
    @Override
    public Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setOrderConfirmReceipt(map).retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * 订单备注
     */
    @Override
    public Observable<AddOrderRemarksBean> addOrderRemarks(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).addOrderRemarks(map).retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * 获取卷
     */
    @Override
    public Observable<GetOrderGiveCouponBean> getOrderGiveCoupon(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getOrderGiveCoupon(map).retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * 修改地址
     */
    @Override
    public Observable<ResponseBody> updateOrderAddressObject(Map<String, String> map) {
        // Like getOrderInfo, this yields an unparsed ResponseBody that the caller must decode.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).updateOrderAddressObject(map).retryWhen(new RetryWithTime(3, 3));
    }
}
