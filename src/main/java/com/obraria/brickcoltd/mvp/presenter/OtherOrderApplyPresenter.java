/*
 * Supports the screen that submits an "other" after-sales application, with three model requests:
 * submitting the application, getAliyunStsTokenAdmin and loading the type list. Each method
 * forwards its map unread, runs the request on an io thread and delivers the parsed bean on the
 * main thread while the view is alive. Failures go only to the RxErrorHandler. The three
 * subscriptions are independent, so any order between them is up to the view.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.OtherOrderApplyContract;
import com.obraria.brickcoltd.mvp.model.entity.AddSalesAfterOtherInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterOtherTypeListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter of the OtherOrderApply screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class OtherOrderApplyPresenter extends BasePresenter<OtherOrderApplyContract.Model, OtherOrderApplyContract.View> {
    /**
     * Dagger injects these after construction, and mErrorHandler is shared by all three
     * subscribers.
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
    public OtherOrderApplyPresenter(OtherOrderApplyContract.Model model, OtherOrderApplyContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Runs after the base teardown, and requests must not be issued after it, since each would
        // receive a null mErrorHandler.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Each submit call sends its own request, so a second tap before the first reply arrives
     * produces a second submission.
     */
    public void addSalesAfterOtherInfo(Map<String, String> map) {
        mModel.addSalesAfterOtherInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AddSalesAfterOtherInfoBean>(mErrorHandler) {
                    @Override
                    public void onNext(AddSalesAfterOtherInfoBean bean) {
                        mRootView.addSalesAfterOtherInfoShow(bean);
                    }
                });
    }

    public void getAliyunStsTokenAdmin(Map<String, String> map) {
        // The success value is delivered already parsed as a GetAliyunStsTokenAdminBean rather
        // than as a raw body.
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

    public void getSalesAfterOtherTypeList(Map<String, String> map) {
        // The type list is fetched independently, and a failure leaves the view without this
        // callback.
        mModel.getSalesAfterOtherTypeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetSalesAfterOtherTypeListBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetSalesAfterOtherTypeListBean bean) {
                        // This runs on the main thread, so the view may fill its widgets directly
                        // from the bean.
                        mRootView.getSalesAfterOtherTypeListShow(bean);
                    }
                });
    }
}
