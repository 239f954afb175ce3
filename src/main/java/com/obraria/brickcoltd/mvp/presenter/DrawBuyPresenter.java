/*
 * Backs the draw purchase flow: listing the user's prizes, saving a delivery address and
 * submitting an order. Each method forwards the caller's map to the model and passes the raw
 * ResponseBody to the view on the main thread. The address method also echoes the entered fields
 * back to the view, so the screen can show them without re-reading the reply. Collaborators are
 * injected and cleared in onDestroy after the base teardown.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.DrawBuyContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the DrawBuy screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class DrawBuyPresenter extends BasePresenter<DrawBuyContract.Model, DrawBuyContract.View> {
    /**
     * Receives every request failure, since each subscriber overrides only onNext.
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
    public DrawBuyPresenter(DrawBuyContract.Model model, DrawBuyContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base teardown, then nulls the injected references.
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
     * Network call on io, then getCclUserPrizeListShow on the main thread. bindToLifecycle skips
     * delivery if the view has ended.
     */
    public void getCclUserPrizeList(Map<String, String> map) {
        mModel.getCclUserPrizeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getCclUserPrizeListShow(bean);
                    }
                });
    }

    /**
     * The map is what gets sent, while name, phone, address, addressDetail and idNum are only
     * captured and handed back to setUserLotteryAddressShow beside the body. If the map and these
     * arguments differ, the view shows the arguments, not what was saved.
     */
    public void setUserLotteryAddress(Map<String, String> map, String name, String phone, String address, String addressDetail, String idNum) {
        mModel.setUserLotteryAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.setUserLotteryAddressShow(bean, name, phone, address, addressDetail, idNum);
                    }
                });
    }

    /**
     * Submits the order from the map and passes the raw reply to subCclOrderShow. Nothing here
     * stops a second submit while the first is in flight.
     */
    public void subCclOrder(Map<String, String> map) {
        mModel.subCclOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.subCclOrderShow(bean);
                    }
                });
    }
}
