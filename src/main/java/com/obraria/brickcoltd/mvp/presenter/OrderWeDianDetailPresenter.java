/*
 * Handles the order detail screen with four model requests: adding a remark, loading order info,
 * confirming receipt and changing the address. Every reply is a raw ResponseBody that the view
 * parses, delivered on the main thread through the matching Show callback while the view's
 * lifecycle is active. addOrderRemarksWeidian also carries a caller-supplied string through to its
 * callback unchanged. The requests share no state, so the view chooses when to reload info after a
 * change, and replies arrive in completion order.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.OrderWeDianDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the OrderWeDianDetail screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class OrderWeDianDetailPresenter extends BasePresenter<OrderWeDianDetailContract.Model, OrderWeDianDetailContract.View> {
    /**
     * Injected into these fields after the constructor; each subscriber uses mErrorHandler for
     * failures.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public OrderWeDianDetailPresenter(OrderWeDianDetailContract.Model model, OrderWeDianDetailContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Drops the injected references after the base teardown; no request may start after this,
        // or it would be built with a null error handler.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * remarkUser is never sent to the model; the anonymous subscriber captures it and hands it
     * back beside the reply, so the view knows which remark text the response belongs to.
     */
    public void addOrderRemarksWeidian(Map<String, String> map, String remarkUser) {
        mModel.addOrderRemarksWeidian(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        // On error this line does not run, so the view neither gets remarkUser
                        // back nor receives any body.
                        mRootView.addOrderRemarksWeidianShow(bean, remarkUser);
                    }
                });
    }

    public void getOrderInfoWeidian(Map<String, String> map) {
        // Each call is a fresh request, so loading twice sends two and delivers two bodies, in
        // finish order.
        mModel.getOrderInfoWeidian(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getOrderInfoWeidianShow(bean);
                    }
                });
    }

    public void setOrderConfirmReceiptWeidian(Map<String, String> map) {
        // Receipt confirmation passes its raw reply on; nothing here refreshes the order info
        // afterwards.
        mModel.setOrderConfirmReceiptWeidian(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.setOrderConfirmReceiptWeidianShow(bean);
                    }
                });
    }

    public void updateOrderAddressWeidian(Map<String, String> map) {
        // The address update uses the same pipeline, and its map goes to the model exactly as
        // given.
        mModel.updateOrderAddressWeidian(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.updateOrderAddressWeidianShow(bean);
                    }
                });
    }
}
