/*
 * Relays five model calls for the cart screen: cartIsCanBuy, deleteCartGoods, getCartGoods,
 * getGoodsConfigInfo and setCartGoodsInfo. Each takes the caller's parameter map, runs one model
 * call, and hands its reply to the view method of the same name followed by Show. setCartGoodsInfo
 * also carries a row position and a NumSelectView through to the view, so the reply can be matched
 * to the row that made it. The presenter keeps no state between calls, and any order among them,
 * such as reloading after a change, is up to the view.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.CartContract;
import com.obraria.brickcoltd.mvp.model.entity.CartIsCanBuyBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.GetCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.GetGoodsConfigInfoBean;
import com.obraria.brickcoltd.weight.NumSelectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the Cart screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class CartPresenter extends BasePresenter<CartContract.Model, CartContract.View> {
    /**
     * Shared by all five subscribers as the place failures go. Dagger fills it after construction
     * and onDestroy sets it to null.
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
    public CartPresenter(CartContract.Model model, CartContract.View rootView) {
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
     * subscribeOn moves the model call onto io threads. observeOn must come before the subscriber,
     * so that cartIsCanBuyShow runs on the main thread, where views may be touched.
     */
    public void cartIsCanBuy(Map<String, String> map) {
        mModel.cartIsCanBuy(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CartIsCanBuyBean>(mErrorHandler) {
                    @Override
                    public void onNext(CartIsCanBuyBean bean) {
                        mRootView.cartIsCanBuyShow(bean);
                    }
                });
    }

    /**
     * Nothing here drops duplicates, so two calls send two requests and both replies reach
     * deleteCartGoodsShow.
     */
    public void deleteCartGoods(Map<String, String> map) {
        mModel.deleteCartGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeleteCartGoodsBean>(mErrorHandler) {
                    @Override
                    public void onNext(DeleteCartGoodsBean bean) {
                        mRootView.deleteCartGoodsShow(bean);
                    }
                });
    }

    public void getCartGoods(Map<String, String> map) {
        // The reply arrives as a parsed GetCartGoodsBean. When the request fails, getCartGoodsShow
        // is not called and the view keeps whatever it showed before.
        mModel.getCartGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetCartGoodsBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetCartGoodsBean bean) {
                        mRootView.getCartGoodsShow(bean);
                    }
                });
    }

    public void getGoodsConfigInfo(Map<String, String> map) {
        mModel.getGoodsConfigInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetGoodsConfigInfoBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetGoodsConfigInfoBean bean) {
                        mRootView.getGoodsConfigInfoShow(bean);
                    }
                });
    }

    /**
     * position and numSelectView are captured as they were at call time and returned untouched
     * along with the raw body. If the list changes before the reply arrives, the position may
     * point at a different row.
     */
    public void setCartGoodsInfo(Map<String, String> map, int position, NumSelectView numSelectView) {
        mModel.setCartGoodsInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.setCartGoodsInfoShow(bean, position, numSelectView);
                    }
                });
    }
}
