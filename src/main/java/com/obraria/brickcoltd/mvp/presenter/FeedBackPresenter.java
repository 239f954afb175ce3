/*
 * Drives the FeedBack view with three independent requests: getAliyunStsTokenAdmin, the feedback
 * type list, and the feedback submission. Unlike the raw-body presenters, each reply here is a
 * typed bean, which the presenter forwards unchanged to the matching ...Show method on the main
 * thread. No state is kept between calls, and the presenter enforces no order among them; the view
 * decides when each one runs.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.FeedBackContract;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.GetProblemFeedbackTypeListBean;
import com.obraria.brickcoltd.mvp.model.entity.SubProblemFeedbackBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter of the FeedBack screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class FeedBackPresenter extends BasePresenter<FeedBackContract.Model, FeedBackContract.View> {
    /**
     * Injected after construction; every subscriber in this class routes its errors to this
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
    public FeedBackPresenter(FeedBackContract.Model model, FeedBackContract.View rootView) {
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
     * The bean type is fixed by the model's return type. Any failure in the model's observable
     * reaches mErrorHandler, and getAliyunStsTokenAdminShow is then not called.
     */
    public void getAliyunStsTokenAdmin(Map<String, String> map) {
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

    /**
     * isLoad is not sent with the request. It rides in the subscriber's closure and comes back
     * untouched, so getProblemFeedbackTypeList(map, true) ends in
     * getProblemFeedbackTypeListShow(bean, true), which lets the view tell its two kinds of call
     * apart.
     */
    public void getProblemFeedbackTypeList(Map<String, String> map, boolean isLoad) {
        mModel.getProblemFeedbackTypeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetProblemFeedbackTypeListBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetProblemFeedbackTypeListBean bean) {
                        mRootView.getProblemFeedbackTypeListShow(bean, isLoad);
                    }
                });
    }

    /**
     * Each call issues one submission. Nothing here blocks a second call while the first is still
     * in flight, so two quick calls send two submissions.
     */
    public void subProblemFeedback(Map<String, String> map) {
        mModel.subProblemFeedback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SubProblemFeedbackBean>(mErrorHandler) {
                    @Override
                    public void onNext(SubProblemFeedbackBean bean) {
                        mRootView.subProblemFeedbackShow(bean);
                    }
                });
    }
}
