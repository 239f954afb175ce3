/*
 * Sends three user-center requests for the view and passes each reply to a matching view callback:
 * an STS token, the user's info, and an update of that info. The chains differ only in payload
 * type. The token and update replies come typed as beans, while the user info comes as a raw
 * ResponseBody that the view parses. Errors from every chain go to the injected RxErrorHandler,
 * the lifecycle bind drops replies once the view ends, and onDestroy clears the injected fields.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.UserCenterContract;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.SetUserInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

/**
 * Presenter of the UserCenter screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class UserCenterPresenter extends BasePresenter<UserCenterContract.Model, UserCenterContract.View> {
    /**
     * Passed to each ErrorHandleSubscriber, so a failure in any of the three requests is handled
     * here and no view callback fires.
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
    public UserCenterPresenter(UserCenterContract.Model model, UserCenterContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Clears the injected fields after the base teardown; a request made after this would build
     * its subscriber with a null handler.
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
     * The model's Observable is typed as GetAliyunStsTokenAdminBean, so the view receives a ready
     * object instead of a body to parse.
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
     * Unlike its neighbours, this one passes a raw ResponseBody, so the view must read and parse
     * it itself.
     */
    public void getUserInfos(Map<String, String> map) {
        mModel.getUserInfos(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        // Runs on the main thread because of observeOn above, so the view may
                        // update widgets directly.
                        mRootView.getUserInfosShow(bean);
                    }
                });
    }

    /**
     * The update's reply comes back as SetUserInfoBean; the map carries whatever fields the view
     * chose to change.
     */
    public void setUserInfo(Map<String, String> map) {
        mModel.setUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SetUserInfoBean>(mErrorHandler) {
                    @Override
                    public void onNext(SetUserInfoBean bean) {
                        // Reached only on success; for a failed update, setUserInfoShow is not
                        // called.
                        mRootView.setUserInfoShow(bean);
                    }
                });
    }
}
