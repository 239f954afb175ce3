/*
 * Serves the order search screen with the same set of model requests as the order list: each
 * public method passes the caller's map to the model, subscribes off the main thread and calls the
 * view's matching *Show method when a reply arrives. The one difference is updateOrderAddress,
 * which calls the model's updateOrderAddress and delivers an UpdateOrderAddressBean instead of a
 * raw body. Failures go only to the injected RxErrorHandler through ErrorHandleSubscriber, so the
 * view is not told of them. The presenter holds no per-request state, so results of overlapping
 * calls are matched up only by the arguments they carry back.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.OrderListSearchContract;
import com.obraria.brickcoltd.mvp.model.entity.AliPayH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.OnlineH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.mvp.model.entity.UpdateOrderAddressBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the OrderListSearch screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class OrderListSearchPresenter extends BasePresenter<OrderListSearchContract.Model, OrderListSearchContract.View> {
    /**
     * Given to every ErrorHandleSubscriber built below; it is the only place request failures are
     * sent.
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
    public OrderListSearchPresenter(OrderListSearchContract.Model model, OrderListSearchContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once these are null, starting another request would give its subscriber a null handler,
        // so the view should stop calling this presenter after onDestroy.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void aliPayH5Pay(Map<String, String> map) {
        // The lifecycle binding comes after observeOn, so the subscription is disposed with the
        // view and no callback reaches a destroyed view.
        mModel.aliPayH5Pay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AliPayH5PayBean>(mErrorHandler) {
                    // Only the success path is overridden; errors take ErrorHandleSubscriber's
                    // default route to the handler.
                    @Override
                    public void onNext(AliPayH5PayBean bean) {
                        mRootView.aliPayH5PayShow(bean);
                    }
                });
    }

    public void buyOrderGoodsList(Map<String, String> map) {
        // The reply stays a raw ResponseBody; the view parses it and must read it only once.
        mModel.buyOrderGoodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.buyOrderGoodsListShow(bean);
                    }
                });
    }

    public void cancelOrderState(Map<String, String> map, int position) {
        // position is used only on the reply side and never sent to the model by this method.
        mModel.cancelOrderState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CancelOrderStateBean>(mErrorHandler) {
                    @Override
                    public void onNext(CancelOrderStateBean bean) {
                        // The view gets back the same position it passed in, together with the
                        // typed CancelOrderStateBean.
                        mRootView.cancelOrderStateShow(bean, position);
                    }
                });
    }

    public void deleteOrder(Map<String, String> map) {
        // deleteOrder carries no extra argument, so the view must work out from the bean or its
        // own state which order it refers to.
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

    public void getOrderGoodsIsAddCart(Map<String, String> map, String orderId) {
        // orderId is kept in the subscriber for the reply and is not added to map here.
        mModel.getOrderGoodsIsAddCart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        // Raw body plus the captured orderId; the view parses the body itself.
                        mRootView.getOrderGoodsIsAddCartShow(bean, orderId);
                    }
                });
    }

    public void onlineH5Pay(Map<String, String> map) {
        // Each call is independent; tapping twice sends two requests, and nothing here removes
        // duplicates.
        mModel.onlineH5Pay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<OnlineH5PayBean>(mErrorHandler) {
                    @Override
                    public void onNext(OnlineH5PayBean bean) {
                        mRootView.onlineH5PayShow(bean);
                    }
                });
    }

    public void pagingOrderV2(Map<String, String> map) {
        // Paging state such as page number lives in the caller's map; this method only forwards
        // it.
        mModel.pagingOrderV2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.pagingOrderV2Show(bean);
                    }
                });
    }

    public void setOrderConfirmReceipt(Map<String, String> map) {
        // The SetOrderConfirmReceiptBean reply is passed through unread.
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

    public void setOrderSignAdr(Map<String, String> map, String orderId) {
        // orderId is returned to setOrderSignAdrShow as it came in and plays no part in the
        // request built here.
        mModel.setOrderSignAdr(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.setOrderSignAdrShow(bean, orderId);
                    }
                });
    }

    public void updateOrderAddress(Map<String, String> map) {
        // Unlike the list screen's version, this calls the model's updateOrderAddress and gets a
        // typed UpdateOrderAddressBean back.
        mModel.updateOrderAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UpdateOrderAddressBean>(mErrorHandler) {
                    @Override
                    public void onNext(UpdateOrderAddressBean bean) {
                        mRootView.updateOrderAddressShow(bean);
                    }
                });
    }
}
