/*
 * Backs an address edit screen with three independent requests: load one address, update it and
 * delete it. Each forwards the caller's map to the model and passes the typed reply to its own
 * Show method. Nothing is shared between calls, so a load and an update can be in flight at once,
 * and the view must handle either reply arriving first.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.AddressEditContract;
import com.obraria.brickcoltd.mvp.model.entity.DeleteAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAddressInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.UpdateAddressBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter of the AddressEdit screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class AddressEditPresenter extends BasePresenter<AddressEditContract.Model, AddressEditContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public AddressEditPresenter(AddressEditContract.Model model, AddressEditContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Teardown order is the base class first, then the injected fields. The request methods
        // need mErrorHandler, so call them only before onDestroy.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * The deletion result reaches deleteAddressShow only on success; a failed request is reported
     * through mErrorHandler, and the view gets no callback.
     */
    public void deleteAddress(Map<String, String> map) {
        mModel.deleteAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeleteAddressBean>(mErrorHandler) {
                    @Override
                    public void onNext(DeleteAddressBean bean) {
                        mRootView.deleteAddressShow(bean);
                    }
                });
    }

    /**
     * Fetches the address that fills the form; the reply is delivered on the main thread, so the
     * view can write it straight into its widgets.
     */
    public void getAddressInfo(Map<String, String> map) {
        mModel.getAddressInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GetAddressInfoBean>(mErrorHandler) {
                    @Override
                    public void onNext(GetAddressInfoBean bean) {
                        mRootView.getAddressInfoShow(bean);
                    }
                });
    }

    /**
     * Sends the edited fields in the map. bindToLifecycle drops the reply if the screen is
     * destroyed before it arrives, so updateAddressShow does not run on a closed view.
     */
    public void updateAddress(Map<String, String> map) {
        mModel.updateAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UpdateAddressBean>(mErrorHandler) {
                    @Override
                    public void onNext(UpdateAddressBean bean) {
                        mRootView.updateAddressShow(bean);
                    }
                });
    }
}
