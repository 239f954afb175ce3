/*
 * Runs five requests: getPayOrderAdDeliveryNum, getPayOrderAddressConfig,
 * getPayOrderAddressTipContent, getUpOrderAddressReason and subPayOrderAddress. Each sends the
 * view's map to the same-named model call and delivers the result to a matching view callback;
 * four results arrive as entity beans and getPayOrderAddressTipContent's as a raw ResponseBody.
 * The presenter imposes no order among them, so any sequence, such as loading config and reasons
 * before submitting, is up to the view.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.OrderDeliveryEditAddressContract;
import com.obraria.brickcoltd.mvp.model.entity.GetPayOrderAdDeliveryNumBean;
import com.obraria.brickcoltd.mvp.model.entity.GetPayOrderAddressConfigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetUpOrderAddressReasonBean;
import com.obraria.brickcoltd.mvp.model.entity.SubPayOrderAddressBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the OrderDeliveryEditAddress screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class OrderDeliveryEditAddressPresenter extends BasePresenter<OrderDeliveryEditAddressContract.Model, OrderDeliveryEditAddressContract.View> {
    /**
     * Given to every subscriber; a failing request is handled here and skips its view callback.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Fields are injected after this returns, so they are null inside it.
     */
    @Inject
    public OrderDeliveryEditAddressPresenter(OrderDeliveryEditAddressContract.Model model, OrderDeliveryEditAddressContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Nulls the injected references after base teardown; a request started afterwards would
     * subscribe with a null error handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Parameters pass through unchanged; the reply is already a GetPayOrderAdDeliveryNumBean, so
     * no parsing happens here.
     */
    public void getPayOrderAdDeliveryNum(Map<String, String> map) {
        mModel.getPayOrderAdDeliveryNum(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetPayOrderAdDeliveryNumBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetPayOrderAdDeliveryNumBean bean) {
                        mRootView.getPayOrderAdDeliveryNumShow(bean);
                    }
                });
    }

    /**
     * Independent of the other four calls; its reply goes only to getPayOrderAddressConfigShow.
     */
    public void getPayOrderAddressConfig(Map<String, String> map) {
        mModel.getPayOrderAddressConfig(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetPayOrderAddressConfigBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetPayOrderAddressConfigBean bean) {
                        mRootView.getPayOrderAddressConfigShow(bean);
                    }
                });
    }

    /**
     * The one request here typed as ResponseBody, so the view must parse the tip content itself.
     */
    public void getPayOrderAddressTipContent(Map<String, String> map) {
        mModel.getPayOrderAddressTipContent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getPayOrderAddressTipContentShow(bean);
                    }
                });
    }

    /**
     * Delivers GetUpOrderAddressReasonBean unchanged; on failure getUpOrderAddressReasonShow is
     * not called.
     */
    public void getUpOrderAddressReason(Map<String, String> map) {
        mModel.getUpOrderAddressReason(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetUpOrderAddressReasonBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetUpOrderAddressReasonBean bean) {
                        mRootView.getUpOrderAddressReasonShow(bean);
                    }
                });
    }

    /**
     * Nothing checks the map before sending, so any check of the address must happen in the view
     * before calling this.
     */
    public void subPayOrderAddress(Map<String, String> map) {
        mModel.subPayOrderAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SubPayOrderAddressBean>(mErrorHandler) {
                    @Override
                    public void onNext(SubPayOrderAddressBean bean) {
                        // Forwards the SubPayOrderAddressBean to subPayOrderAddressShpow; the
                        // presenter reads none of its fields.
                        mRootView.subPayOrderAddressShpow(bean);
                    }
                });
    }
}
