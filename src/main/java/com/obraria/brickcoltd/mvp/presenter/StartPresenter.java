/*
 * Drives a startup screen by issuing three independent requests through the model: app version,
 * platform config and Android upgrade info. Each reply is forwarded to a matching view method.
 * Every request runs the model call on an io thread and fails with a timeout if nothing arrives
 * within 5000 ms (5 seconds). Results are delivered on the main thread and bound to the view's
 * lifecycle. On any error, the injected RxErrorHandler sees it first, then the view's timeOutShow
 * runs. The class imposes no order among the three calls.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.StartContract;
import com.obraria.brickcoltd.mvp.model.entity.GetAndroidUpAppBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAppVersionBean;
import com.obraria.brickcoltd.mvp.model.entity.GetPlatformConfigInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class StartPresenter extends BasePresenter<StartContract.Model, StartContract.View> {

    /**
     * These four fields are set by field injection after the constructor returns, so they are
     * still null inside the constructor, and onDestroy sets them back to null.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public StartPresenter(StartContract.Model model, StartContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base teardown first, then drops the four injected references so a destroyed
     * presenter no longer holds the application, the image loader, the app manager or the error
     * handler.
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
     * The map goes to the model unchanged as the request parameters; this presenter adds and
     * checks nothing in it.
     */
    public void getAppVersion(Map<String, String> map) {


        // timeout comes before observeOn, so a timeout error, like the reply, reaches the view on
        // the main thread. The lifecycle binding drops results once the view is gone.
        mModel.getAppVersion(map).subscribeOn(Schedulers.io())
                .timeout(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetAppVersionBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetAppVersionBean info) {


                        mRootView.getAppVersionShow(info);
                    }

                    /**
                     * 出错（含超时）时通知界面
                     */
                    @Override
                    public void onError(Throwable t) {
                        // Calling super first lets the injected RxErrorHandler process the error
                        // before the view reacts; without it the error would reach only
                        // timeOutShow.
                        super.onError(t);
                        mRootView.timeOutShow();

                    }

                });


    }

    /**
     * Same pipeline and the same 5000 ms limit as getAppVersion; only the model call and the view
     * callback differ.
     */
    public void getPlatformConfigInfo(Map<String, String> map) {


        mModel.getPlatformConfigInfo(map).subscribeOn(Schedulers.io())
                .timeout(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetPlatformConfigInfoBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetPlatformConfigInfoBean info) {


                        mRootView.getPlatformConfigInfoShow(info);
                    }

                    /**
                     * 出错（含超时）时通知界面
                     */
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.timeOutShow();

                    }

                });


    }

    /**
     * forcedUpgrade, apkVersionCode, appExplain and apkVersionName are not sent in the request.
     * They are captured and handed back to the view untouched, together with the response.
     */
    public void getAndroidUpApp(Map<String, String> map, boolean forcedUpgrade, int apkVersionCode, String appExplain, String apkVersionName) {


        // The four extra arguments are captured by the anonymous subscriber, so they remain
        // available when the reply arrives later on the main thread.
        mModel.getAndroidUpApp(map).subscribeOn(Schedulers.io())
                .timeout(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetAndroidUpAppBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetAndroidUpAppBean info) {


                        // For example, a call made with forcedUpgrade true and apkVersionCode 12
                        // produces getAndroidUpAppShow(info, true, 12, ...), whatever the reply
                        // contains.
                        mRootView.getAndroidUpAppShow(info, forcedUpgrade, apkVersionCode, appExplain, apkVersionName);

                    }

                    /**
                     * 出错（含超时）时通知界面
                     */
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.timeOutShow();

                    }

                });


    }


}
