/*
 * Backs the after-sales application screen with three independent requests: submitting the
 * application, fetching an Aliyun STS token and loading a type list. Each passes the caller's map
 * to the model and hands a typed bean to the view's matching *Show method. Nothing here orders the
 * three, so if one must finish before another starts, the view has to wait for the first *Show
 * callback before making the next call. Failures reach only the injected RxErrorHandler.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.OrderSaleApplyContract;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderSalesAfterInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterTypeListNBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter of the OrderSaleApply screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class OrderSaleApplyPresenter extends BasePresenter<OrderSaleApplyContract.Model, OrderSaleApplyContract.View> {
    /**
     * Used by each ErrorHandleSubscriber below as the single sink for request errors.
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
    public OrderSaleApplyPresenter(OrderSaleApplyContract.Model model, OrderSaleApplyContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the handler cleared, a request started after onDestroy would have no error handler.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void addOrderSalesAfterInfo(Map<String, String> map) {
        // Submitting twice sends two applications; the presenter keeps no flag to block a second
        // call while the first is pending.
        mModel.addOrderSalesAfterInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AddOrderSalesAfterInfoBean>(mErrorHandler) {
                    @Override
                    public void onNext(AddOrderSalesAfterInfoBean bean) {
                        mRootView.addOrderSalesAfterInfoShow(bean);
                    }
                });
    }

    public void getAliyunStsTokenAdmin(Map<String, String> map) {
        // The token bean is handed over as received; the presenter neither caches it nor checks
        // its contents, so each call fetches a fresh one.
        mModel.getAliyunStsTokenAdmin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetAliyunStsTokenAdminBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetAliyunStsTokenAdminBean bean) {
                        mRootView.getAliyunStsTokenAdminShow(bean);
                    }
                });
    }

    public void getSalesAfterTypeListN(Map<String, String> map) {
        // The type list reaches the view unread; an empty list arrives the same as any other
        // result.
        mModel.getSalesAfterTypeListN(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetSalesAfterTypeListNBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetSalesAfterTypeListNBean bean) {
                        mRootView.getSalesAfterTypeListNShow(bean);
                    }
                });
    }
}
