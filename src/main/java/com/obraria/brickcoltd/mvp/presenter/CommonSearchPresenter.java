/*
 * Runs the search screen's goods queries. Each method sends the caller's map to a model request
 * and delivers the raw ResponseBody to the view on the main thread. Two of the three methods
 * report to the same view callback, so the view handles a delivery-goods reply and a search reply
 * alike. Collaborators come from Dagger and are released in onDestroy after the base teardown.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.CommonSearchContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the CommonSearch screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class CommonSearchPresenter extends BasePresenter<CommonSearchContract.Model, CommonSearchContract.View> {
    /**
     * Collects the failures of the three requests, since their subscribers override only onNext.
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
    public CommonSearchPresenter(CommonSearchContract.Model model, CommonSearchContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The base class tears down first; nulling the fields afterwards leaves no injected reference
     * behind on the presenter.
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
     * Replies go to seacheGoodsListPageShow, the same callback as seacheGoodsListPage below. The
     * view cannot tell the two apart from the call alone, so any difference must come from the
     * body or from the view's own state.
     */
    public void getDeliveryGoodsList(Map<String, String> map) {
        // Network work on io and delivery on the main thread; bindToLifecycle stops delivery once
        // the view's lifecycle ends. The other two methods repeat this chain.
        mModel.getDeliveryGoodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.seacheGoodsListPageShow(bean);
                    }
                });
    }

    /**
     * Fetches the top goods list, which has its own callback, getIndexSlideGoodsListTopHShow.
     */
    public void getIndexSlideGoodsListTopH(Map<String, String> map) {
        mModel.getIndexSlideGoodsListTopH(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getIndexSlideGoodsListTopHShow(bean);
                    }
                });
    }

    /**
     * Runs the search itself; the map carries whatever query and paging keys the caller set.
     */
    public void seacheGoodsListPage(Map<String, String> map) {
        mModel.seacheGoodsListPage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.seacheGoodsListPageShow(bean);
                    }
                });
    }
}
