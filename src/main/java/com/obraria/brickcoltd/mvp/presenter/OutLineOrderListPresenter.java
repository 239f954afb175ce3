/*
 * Sends the order list screen's four actions: paging the list, cancelling, deleting and confirming
 * receipt. Each takes a parameter map and ends in a matching view callback. Paging returns an
 * unparsed ResponseBody; the other three return typed beans. cancelOrderState also carries a list
 * position through to its callback. Failures go to the injected error handler rather than the
 * view.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.OutLineOrderListContract;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the OutLineOrderList screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class OutLineOrderListPresenter extends BasePresenter<OutLineOrderListContract.Model, OutLineOrderListContract.View> {
    /**
     * Shared by all four subscribers. It must be non-null when a request method is called, so
     * requests belong before onDestroy.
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
    public OutLineOrderListPresenter(OutLineOrderListContract.Model model, OutLineOrderListContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the handler means no request may be started after teardown.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * pos is never sent to the server. The subscriber captures it and returns it unchanged. For
     * example, cancelOrderState(params, 2) ends in cancelOrderStateShow(bean, 2). The value is
     * fixed at call time, even if the list changes before the reply arrives.
     */
    public void cancelOrderState(Map<String, String> map, int pos) {
        mModel.cancelOrderState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CancelOrderStateBean>(mErrorHandler) {
                    @Override
                    public void onNext(CancelOrderStateBean bean) {
                        // Called only on success. On failure the view gets no callback and pos is
                        // dropped.
                        mRootView.cancelOrderStateShow(bean, pos);
                    }
                });
    }

    /**
     * Unlike cancelOrderState, this passes no position, so deleteOrderShow receives only the bean.
     */
    public void deleteOrder(Map<String, String> map) {
        mModel.deleteOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeleteOrderBean>(mErrorHandler) {
                    @Override
                    public void onNext(DeleteOrderBean bean) {
                        mRootView.deleteOrderShow(bean);
                    }
                });
    }

    /**
     * The paging values travel inside the map. The raw body goes to pagingOrderOShopShow to be
     * parsed there. Page requests sent close together run independently and may return in either
     * order.
     */
    public void pagingOrderOShop(Map<String, String> map) {
        mModel.pagingOrderOShop(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.pagingOrderOShopShow(bean);
                    }
                });
    }

    /**
     * The typed reply goes to setOrderConfirmReceiptShow. Repeat calls send repeat requests.
     */
    public void setOrderConfirmReceipt(Map<String, String> map) {
        mModel.setOrderConfirmReceipt(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SetOrderConfirmReceiptBean>(mErrorHandler) {
                    @Override
                    public void onNext(SetOrderConfirmReceiptBean bean) {
                        mRootView.setOrderConfirmReceiptShow(bean);
                    }
                });
    }
}
