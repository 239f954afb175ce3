/*
 * Backs the GoodsDetail view with six requests: goods info, adding to the cart, adding a
 * favourite, the cart count, and the two push settings setGoodsInventoryIsokPush and
 * setGoodsPushTip. Every method passes its map to the model method of the same name and forwards
 * the reply, either a typed bean or a raw ResponseBody, to the matching ...Show method on the main
 * thread. The calls share no state beyond the injected fields. addCartGoods does not refresh the
 * count, so the view has to call getCartGoodsCount again.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.GoodsDetailContract;
import com.obraria.brickcoltd.mvp.model.entity.AddCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.AddFavoriteBean;
import com.obraria.brickcoltd.mvp.model.entity.GetGoodsInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the GoodsDetail screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.Model, GoodsDetailContract.View> {
    /**
     * Filled by Dagger after construction and shared by all six subscribers as their error
     * handler.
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
    public GoodsDetailPresenter(GoodsDetailContract.Model model, GoodsDetailContract.View rootView) {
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

    /**
     * The reply is a typed bean. The presenter updates no count itself, so a changed cart count is
     * only seen through a separate getCartGoodsCount call.
     */
    public void addCartGoods(Map<String, String> map) {
        mModel.addCartGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AddCartGoodsBean>(mErrorHandler) {
                    @Override
                    public void onNext(AddCartGoodsBean bean) {
                        mRootView.addCartGoodsShow(bean);
                    }
                });
    }

    public void addFavorite(Map<String, String> map) {
        mModel.addFavorite(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AddFavoriteBean>(mErrorHandler) {
                    @Override
                    public void onNext(AddFavoriteBean bean) {
                        mRootView.addFavoriteShow(bean);
                    }
                });
    }

    /**
     * The count arrives as a raw ResponseBody; the presenter does not read the number out of it.
     */
    public void getCartGoodsCount(Map<String, String> map) {
        mModel.getCartGoodsCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getCartGoodsCountShow(bean);
                    }
                });
    }

    /**
     * Any failure in the model's observable reaches mErrorHandler, and getGoodsInfoShow is then
     * not called.
     */
    public void getGoodsInfo(Map<String, String> map) {
        mModel.getGoodsInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetGoodsInfoBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetGoodsInfoBean bean) {
                        mRootView.getGoodsInfoShow(bean);
                    }
                });
    }

    /**
     * llRemind and tvRemind are not sent with the request. The subscriber captures them and hands
     * them back with the reply, and since onNext runs on the main thread, the view can change
     * these widgets directly. The closure keeps them reachable until the request ends or the
     * lifecycle binding disposes it.
     */
    public void setGoodsInventoryIsokPush(Map<String, String> map, LinearLayout llRemind, TextView tvRemind) {
        mModel.setGoodsInventoryIsokPush(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.setGoodsInventoryIsokPushShow(bean, llRemind, tvRemind);
                    }
                });
    }

    /**
     * The raw body goes to setGoodsPushTipShow with no widgets attached, unlike
     * setGoodsInventoryIsokPush, so the view must find any views it updates on its own.
     */
    public void setGoodsPushTip(Map<String, String> map) {
        mModel.setGoodsPushTip(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.setGoodsPushTipShow(bean);
                    }
                });
    }
}
