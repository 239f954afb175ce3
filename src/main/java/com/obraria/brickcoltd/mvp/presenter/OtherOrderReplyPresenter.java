/*
 * Backs the "other" after-sales reply screen with two model requests, getAliyunStsTokenAdmin and
 * replySalesAfterOtherInfo. Each method subscribes once, runs on an io thread, returns to the main
 * thread and stops delivering when the view's lifecycle ends. Success goes to the matching Show
 * callback and failure goes to RxErrorHandler. The presenter keeps no state between the two calls,
 * so the view passes whatever the reply needs in its map.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.OtherOrderReplyContract;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.ReplySalesAfterOtherInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter of the OtherOrderReply screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class OtherOrderReplyPresenter extends BasePresenter<OtherOrderReplyContract.Model, OtherOrderReplyContract.View> {
    /**
     * Field-injected after construction; mErrorHandler is handed to each subscriber.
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
    public OtherOrderReplyPresenter(OtherOrderReplyContract.Model model, OtherOrderReplyContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The references are released after the base teardown, so requests must stop before this.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * The token reply arrives parsed, and a failure skips getAliyunStsTokenAdminShow.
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

    public void replySalesAfterOtherInfo(Map<String, String> map) {
        // Every call sends a new reply request and does not guard against repeats.
        mModel.replySalesAfterOtherInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ReplySalesAfterOtherInfoBean>(mErrorHandler) {
                    @Override
                    public void onNext(ReplySalesAfterOtherInfoBean bean) {
                        // This is called on the main thread, and only when the request succeeds.
                        mRootView.replySalesAfterOtherInfoShow(bean);
                    }
                });
    }
}
