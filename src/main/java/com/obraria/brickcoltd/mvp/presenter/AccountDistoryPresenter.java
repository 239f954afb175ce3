/*
 * Sends two requests, logoutUser and logoutUserIsOk, each with the caller's parameter map, and
 * passes each typed reply to the matching Show method on the view. The two calls share no state
 * and neither waits for the other, so the view decides the order between them.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.AccountDistoryContract;
import com.obraria.brickcoltd.mvp.model.entity.LogoutUserBean;
import com.obraria.brickcoltd.mvp.model.entity.LogoutUserIsOkBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter of the AccountDistory screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class AccountDistoryPresenter extends BasePresenter<AccountDistoryContract.Model, AccountDistoryContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Dagger builds the presenter with this screen's model and view; the fields above are injected
     * after the constructor returns.
     */
    @Inject
    public AccountDistoryPresenter(AccountDistoryContract.Model model, AccountDistoryContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first; then the four injected helpers are dropped, so the
        // presenter keeps no reference to them once the screen is gone.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * The map goes to the model unchanged. Failures reach mErrorHandler through
     * ErrorHandleSubscriber, not the view, so logoutUserShow is called only with a reply that
     * actually arrived.
     */
    public void logoutUser(Map<String, String> map) {
        mModel.logoutUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<LogoutUserBean>(mErrorHandler) {
                    @Override
                    public void onNext(LogoutUserBean bean) {
                        mRootView.logoutUserShow(bean);
                    }
                });
    }

    /**
     * Same pipeline as logoutUser; the lifecycle binding stops delivery when the view's lifecycle
     * ends, so no reply reaches logoutUserIsOkShow after that.
     */
    public void logoutUserIsOk(Map<String, String> map) {
        mModel.logoutUserIsOk(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<LogoutUserIsOkBean>(mErrorHandler) {
                    @Override
                    public void onNext(LogoutUserIsOkBean bean) {
                        mRootView.logoutUserIsOkShow(bean);
                    }
                });
    }
}
