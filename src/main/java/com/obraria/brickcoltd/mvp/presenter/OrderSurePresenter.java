/*
 * Drives the order confirmation screen through five independent model requests: adding an order,
 * app payment, address lookup, confirm info and the usable coupon list. Each method subscribes
 * once, runs the request off the main thread and passes the single success value to a view
 * callback named after the request with "Show" appended. Three callbacks receive parsed beans and
 * two receive the raw OkHttp ResponseBody, which the view must read itself. No state links the
 * calls, so the screen decides their order, and two started together may answer in either order.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.OrderSureContract;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.GetIsCanCouponListBeam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the OrderSure screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class OrderSurePresenter extends BasePresenter<OrderSureContract.Model, OrderSureContract.View> {
    /**
     * These are injected into the fields after construction; mErrorHandler is passed to every
     * ErrorHandleSubscriber in this class.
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
    public OrderSurePresenter(OrderSureContract.Model model, OrderSureContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The injected fields are nulled only after super.onDestroy(), so calls made before
        // destruction still get a live error handler. Calls made afterwards would build
        // subscribers with null.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void addOrder(Map<String, String> map) {
        // Each call opens a new subscription, so calling addOrder twice sends two requests; the
        // presenter neither deduplicates nor cancels an earlier one.
        mModel.addOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AddOrderBean>(mErrorHandler) {
                    @Override
                    public void onNext(AddOrderBean bean) {
                        // Runs on the main thread because of observeOn, and only while the view's
                        // lifecycle binding is still active.
                        mRootView.addOrderShow(bean);
                    }
                });
    }

    public void appPay(Map<String, String> map) {
        // The payment reply is not parsed here: the view gets the raw ResponseBody, and as an
        // OkHttp body it can be read only once.
        mModel.appPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.appPayShow(bean);
                    }
                });
    }

    public void getAddress(Map<String, String> map) {
        mModel.getAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetAddressBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetAddressBean bean) {
                        // A failed lookup never reaches this line, so the view keeps whatever
                        // address it already shows unless it handles errors elsewhere.
                        mRootView.getAddressShow(bean);
                    }
                });
    }

    public void getConfirmInfoNewV1(Map<String, String> map) {
        // The confirm info also arrives as a raw ResponseBody, so the view parses it and reads it
        // only once.
        mModel.getConfirmInfoNewV1(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getConfirmInfoNewV1Show(bean);
                    }
                });
    }

    public void getIsCanCouponList(Map<String, String> map) {
        // The coupon list is delivered as a GetIsCanCouponListBeam, and the map is forwarded to
        // the model untouched.
        mModel.getIsCanCouponList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetIsCanCouponListBeam>(mErrorHandler) {
                    @Override
                    public void onNext(GetIsCanCouponListBeam bean) {
                        mRootView.getIsCanCouponListShow(bean);
                    }
                });
    }
}
