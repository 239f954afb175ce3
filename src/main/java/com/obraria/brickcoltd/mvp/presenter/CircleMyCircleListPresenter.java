/*
 * Links each method to one model request and one view callback. Any extra arguments, a row
 * position and a praise type id, are held by the subscriber and returned untouched, so the view
 * can match each reply to its row. Every call builds its own chain and keeps no state, so repeated
 * calls run separate requests. Failures bypass the Show callbacks and go to the injected
 * RxErrorHandler.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.CircleMyCircleListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the CircleMyCircleList screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class CircleMyCircleListPresenter extends BasePresenter<CircleMyCircleListContract.Model, CircleMyCircleListContract.View> {
    /**
     * Shared by every ErrorHandleSubscriber built below. Dagger injects it.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * This field and the next two are injected by Dagger and set to null in onDestroy.
     */
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Dagger passes in the model and view, and the base class stores them as mModel and mRootView.
     */
    @Inject
    public CircleMyCircleListPresenter(CircleMyCircleListContract.Model model, CircleMyCircleListContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first. Once the fields are cleared, starting a request would hand
        // the subscriber a null handler.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * The position is captured for the callback. For example, addArticleShare(map, 2) yields
     * addArticleShareShow(bean, 2).
     */
    public void addArticleShare(Map<String, String> map, int position) {
        // The request runs off the main thread and the reply is delivered on it. The lifecycle
        // binding disposes the chain when the view ends.
        mModel.addArticleShare(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    // Runs only on success. Errors are routed to mErrorHandler instead.
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.addArticleShareShow(bean, position);
                    }
                });
    }

    /**
     * No row position is kept, so deleteArticleShow gets only the body.
     */
    public void deleteArticle(Map<String, String> map) {
        mModel.deleteArticle(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.deleteArticleShow(bean);
                    }
                });
    }

    /**
     * Calls the model's getCircleArticlePraiseType and gives the body to
     * getCircleArticlePraiseTypeShow.
     */
    public void getCircleArticlePraiseType(Map<String, String> map) {
        mModel.getCircleArticlePraiseType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getCircleArticlePraiseTypeShow(bean);
                    }
                });
    }

    /**
     * Calls the model's getCircleArticleType and gives the body to getCircleArticleTypeShow.
     */
    public void getCircleArticleType(Map<String, String> map) {
        mModel.getCircleArticleType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getCircleArticleTypeShow(bean);
                    }
                });
    }

    /**
     * The list comes back as a raw OkHttp body, which can be read only once by
     * getUserCircleArticleListShow.
     */
    public void getUserCircleArticleList(Map<String, String> map) {
        mModel.getUserCircleArticleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.getUserCircleArticleListShow(bean);
                    }
                });
    }

    /**
     * Neither position nor praiseTypeId is sent to the model; both only ride along to the
     * callback. For example, (map, 4, "t") ends in setArticlePraiseShow(bean, 4, "t").
     */
    public void setArticlePraise(Map<String, String> map, int position, String praiseTypeId) {
        mModel.setArticlePraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        mRootView.setArticlePraiseShow(bean, position, praiseTypeId);
                    }
                });
    }
}
