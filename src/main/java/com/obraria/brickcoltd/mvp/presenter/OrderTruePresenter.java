/*
 * Fetches data for its screen with one request, getOrderSecuritySelect. The model's Observable is
 * subscribed on an io thread and observed on the main thread, and it is tied to the view's
 * lifecycle. Its parsed GetOrderSecuritySelectBean goes to the view, while errors are routed to
 * the injected RxErrorHandler.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.OrderTrueContract;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderSecuritySelectBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter of the OrderTrue screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class OrderTruePresenter extends BasePresenter<OrderTrueContract.Model, OrderTrueContract.View> {
    /**
     * These are populated by Dagger after construction; mErrorHandler backs the subscriber below.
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
    public OrderTruePresenter(OrderTrueContract.Model model, OrderTrueContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Clearing runs after super.onDestroy(), and requests must stop before it, since later
        // subscribers would receive null.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void getOrderSecuritySelect(Map<String, String> map) {
        // The map is passed unread, so the caller owns which keys are sent.
        mModel.getOrderSecuritySelect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetOrderSecuritySelectBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetOrderSecuritySelectBean bean) {
                        // This is reached only on success and on the main thread; a failure ends
                        // in the error handler and skips this callback.
                        mRootView.getOrderSecuritySelectShow(bean);
                    }
                });
    }
}
