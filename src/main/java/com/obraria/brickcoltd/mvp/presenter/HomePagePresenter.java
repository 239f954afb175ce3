/*
 * Loads the parts of the HomePage fragment through seven independent requests: activity config,
 * category goods, group-buy data, index data, getNewInfoOne, the top notices and the slide list.
 * Each passes its map to the model and forwards the reply to its own ...Show callback on the main
 * thread. Only getNoticeListTopNew yields a typed bean; the rest yield a raw ResponseBody. Nothing
 * orders the requests, so the view may start them together and has to accept their replies in any
 * order.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.HomePageContract;
import com.obraria.brickcoltd.mvp.model.entity.GetNoticeListTopNewBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the HomePage screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@FragmentScope
public class HomePagePresenter extends BasePresenter<HomePageContract.Model, HomePageContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public HomePagePresenter(HomePageContract.Model model, HomePageContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs before the references are cleared. Every request method here builds
        // its subscriber from mErrorHandler, so calls belong before this point.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * The raw body is forwarded unparsed, and an empty map still issues the request.
     */
    public void getActivityConfig(Map<String, String> map) {
        mModel.getActivityConfig(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getActivityConfigShow(bean);
                    }
                });
    }

    /**
     * The public name is singular, but it calls the model's getCateGoodsPages, while the view
     * callback keeps the singular getCateGoodsPageShow. Renaming either side means changing
     * HomePageContract as well.
     */
    public void getCateGoodsPage(Map<String, String> map) {
        mModel.getCateGoodsPages(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getCateGoodsPageShow(bean);
                    }
                });
    }

    /**
     * Runs alongside the other home requests with no ordering, so its reply may reach the view
     * before or after the rest.
     */
    public void getGroupBuyIndexData(Map<String, String> map) {
        mModel.getGroupBuyIndexData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getGroupBuyIndexDataShow(bean);
                    }
                });
    }

    /**
     * Each call subscribes again and nothing caches the result, so calling it on every refresh
     * issues one request each time.
     */
    public void getIndexDataInfo(Map<String, String> map) {
        mModel.getIndexDataInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getIndexDataInfoShow(bean);
                    }
                });
    }

    public void getNewInfoOne(Map<String, String> map) {
        mModel.getNewInfoOne(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getNewInfoOneShow(bean);
                    }
                });
    }

    /**
     * This is the only typed reply in this presenter: the model yields a GetNoticeListTopNewBean,
     * so the view receives an object rather than a body to parse.
     */
    public void getNoticeListTopNew(Map<String, String> map) {
        mModel.getNoticeListTopNew(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetNoticeListTopNewBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetNoticeListTopNewBean bean) {
                        mRootView.getNoticeListTopNewShow(bean);
                    }
                });
    }

    /**
     * Like the others, it binds to the view's lifecycle, so leaving the fragment disposes a
     * pending request and getSlideListShow is not called.
     */
    public void getSlideList(Map<String, String> map) {
        mModel.getSlideList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getSlideListShow(bean);
                    }
                });
    }
}
