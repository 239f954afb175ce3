/*
 * Drives the three server calls behind the address edit screen: loading one address, updating it
 * and deleting it, each with a string map of request parameters. Every method follows the same
 * path. The model's observable runs on an IO thread and results switch to the main thread. The
 * subscription is tied to the view's lifecycle, and only a success is forwarded to the matching
 * view callback, while errors go to the injected RxErrorHandler. Nothing orders the three calls,
 * so two in flight at once deliver in whatever order their responses arrive.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.AddressEditNewContract;
import com.obraria.brickcoltd.mvp.model.entity.DeleteAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAddressInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.UpdateAddressBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class AddressEditNewPresenter extends BasePresenter<AddressEditNewContract.Model, AddressEditNewContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public AddressEditNewPresenter(AddressEditNewContract.Model model, AddressEditNewContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown before clearing the injected helpers. Because mErrorHandler is
        // null afterwards, none of the three request methods should be called once destroy has
        // run.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * The map goes to the model unchanged, and the presenter neither checks nor adds keys, so the
     * caller must supply any parameters the request needs.
     */
    public void getAddressInfo(Map<String, String> map) {
        mModel.getAddressInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetAddressInfoBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetAddressInfoBean getAddressInfoBean) {
                        mRootView.getAddressInfoShow(getAddressInfoBean);
                    }
                });
    }

    /**
     * Same pipeline as getAddressInfo. On success, the UpdateAddressBean is handed to
     * updateAddressShow as it arrived.
     */
    public void updateAddress(Map<String, String> map) {
        mModel.updateAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UpdateAddressBean>(mErrorHandler) {
                    @Override
                    public void onNext(UpdateAddressBean updateAddressBean) {
                        mRootView.updateAddressShow(updateAddressBean);
                    }
                });
    }

    /**
     * If the view's lifecycle ends before the response arrives, the binding disposes the
     * subscription and deleteAddressShow is never called.
     */
    public void deleteAddress(Map<String, String> map) {
        mModel.deleteAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeleteAddressBean>(mErrorHandler) {
                    @Override
                    public void onNext(DeleteAddressBean deleteAddressBean) {
                        mRootView.deleteAddressShow(deleteAddressBean);
                    }
                });
    }
}
