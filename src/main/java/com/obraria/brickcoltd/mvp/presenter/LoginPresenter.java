/*
 * Connects the Login screen to its model through four request methods that share one pattern: pass
 * the parameter map to the model, subscribe at once, and forward only the success value to the
 * view's matching ...Show method. Because each method subscribes itself, the caller gets nothing
 * back, and every result arrives later through the view. Errors take a separate path through the
 * injected RxErrorHandler and never reach the view's ...Show methods. No state is kept between
 * calls, so overlapping requests are independent and their replies arrive in whatever order they
 * complete.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.LoginContract;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.LoginSmsBean;
import com.obraria.brickcoltd.mvp.model.entity.LoginUserRelationBean;
import com.obraria.brickcoltd.mvp.model.entity.SendPhoneVerifyNumberNewBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter of the Login screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    /**
     * Set by field injection after the constructor returns. Each request method passes it to
     * ErrorHandleSubscriber, which routes failures to it instead of to the view.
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
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the injected references are cleared. The request
        // methods are meant to be called only before this, because afterwards mErrorHandler is
        // null.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void getUserInfo(Map<String, String> map) {
        // subscribeOn puts the model's work on the io pool, and observeOn returns onNext to the
        // main thread so the view may touch widgets. The lifecycle binding is applied last, so a
        // reply that arrives after the view is gone is not delivered.
        mModel.getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetUserInfoBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetUserInfoBean bean) {
                        mRootView.getUserInfoShow(bean);
                    }
                });
    }

    public void loginSms(Map<String, String> map) {
        mModel.loginSms(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginSmsBean>(mErrorHandler) {
                    @Override
                    public void onNext(LoginSmsBean bean) {
                        mRootView.loginSmsShow(bean);
                    }
                });
    }

    public void loginUserRelation(Map<String, String> map) {
        mModel.loginUserRelation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginUserRelationBean>(mErrorHandler) {
                    @Override
                    public void onNext(LoginUserRelationBean bean) {
                        mRootView.loginUserRelationShow(bean);
                    }
                });
    }

    public void sendPhoneVerifyNumberNew(Map<String, String> map) {
        mModel.sendPhoneVerifyNumberNew(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SendPhoneVerifyNumberNewBean>(mErrorHandler) {
                    @Override
                    public void onNext(SendPhoneVerifyNumberNewBean bean) {
                        mRootView.sendPhoneVerifyNumberNewShow(bean);
                    }
                });
    }
}
