/*
 * Relays two model calls for the ChouOrderDetaail screen, getCclFlipCardInfo and
 * getCclFlipCardRes. Both hand the raw OkHttp body to their own view method. The presenter keeps
 * nothing between the two, and it neither orders them nor passes data from the first reply into
 * the second request, so the view supplies every parameter.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.ChouOrderDetaailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the ChouOrderDetaail screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class ChouOrderDetaailPresenter extends BasePresenter<ChouOrderDetaailContract.Model, ChouOrderDetaailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public ChouOrderDetaailPresenter(ChouOrderDetaailContract.Model model, ChouOrderDetaailContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void getCclFlipCardInfo(Map<String, String> map) {
        // subscribeOn keeps the network work off the main thread. observeOn brings the body back
        // to the main thread so getCclFlipCardInfoShow can update views.
        mModel.getCclFlipCardInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getCclFlipCardInfoShow(bean);
                    }
                });
    }

    public void getCclFlipCardRes(Map<String, String> map) {
        // This chain is independent of getCclFlipCardInfo. If both are in flight, their replies
        // may arrive in either order. If this request fails, getCclFlipCardResShow is skipped and
        // the error goes to mErrorHandler.
        mModel.getCclFlipCardRes(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getCclFlipCardResShow(bean);
                    }
                });
    }
}
