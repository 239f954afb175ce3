/*
 * Backs the order list screen with network calls for paging orders, cancelling, deleting, paying,
 * confirming receipt, buying again, and order and address updates. Every method gets
 * YetitoolApiService from the repository manager and calls the endpoint of the same name with the
 * caller's string map. Each returns an Observable with retryWhen(new RetryWithTime(3,3)) attached,
 * so a failed request may be resent with identical parameters. Several methods return ResponseBody
 * and leave parsing to the caller, while others return typed beans. mGson and mApplication are
 * injected after construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.AliPayH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.OnlineH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class OrderListModel extends BaseModel implements OrderListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Parent cleanup runs before the injected references are released; code that reads mGson
        // or mApplication after this point sees null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * 获取我的订单列表
     */
    @Override
    public Observable<ResponseBody> pagingOrderV2(Map<String, String> map) {
        // The page of orders comes back as an unparsed ResponseBody, and the caller chooses the
        // paging keys in the map.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).pagingOrderV2(map).retryWhen(new RetryWithTime(3,3));
    }

    /**
     * 取消订单
     */
    @Override
    public Observable<CancelOrderStateBean> cancelOrderState(Map<String, String> map) {
        // Uses the same endpoint and retry handler as OrderDetailModel.cancelOrderState, so both
        // screens send cancellation the same way.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).cancelOrderState(map).retryWhen(new RetryWithTime(3,3));
    }

    /**
     * 删除订单
     */
    @Override
    public Observable<DeleteOrderBean> deleteOrder(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).deleteOrder(map).retryWhen(new RetryWithTime(3,3));
    }

    /**
     * 在线支付
     */
    @Override
    public Observable<OnlineH5PayBean> onlineH5Pay(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).onlineH5Pay(map).retryWhen(new RetryWithTime(3,3));
    }

    /**
     * 支付宝支付
     */
    @Override
    public Observable<AliPayH5PayBean> aliPayH5Pay(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).aliPayH5Pay(map).retryWhen(new RetryWithTime(3,3));
    }

    /**
     * 确认收货
     */
    @Override
    public Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setOrderConfirmReceipt(map).retryWhen(new RetryWithTime(3,3));
    }

    /**
     * 再次购买
     */
    @Override
    public Observable<ResponseBody> buyOrderGoodsList(Map<String, String> map) {
        // Returns a ResponseBody like getOrderGoodsIsAddCart below, so the caller decodes both
        // results itself.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).buyOrderGoodsList(map).retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> getOrderGoodsIsAddCart(Map<String, String> map) {
        // Like every method here, the request is lazy: it is made when the returned Observable is
        // subscribed, and again on each retry.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getOrderGoodsIsAddCart(map).retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> setOrderSignAdr(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setOrderSignAdr(map).retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> updateOrderAddressObject(Map<String, String> map) {
        // Same endpoint and retry as OrderDetailModel.updateOrderAddressObject.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).updateOrderAddressObject(map).retryWhen(new RetryWithTime(3,3));
    }

}
