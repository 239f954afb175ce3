/*
 * Three typed requests for an address list screen: addressListByUserId, deleteAddress and
 * setDefaultAddress. Each forwards the caller's map and delivers a parsed bean to the matching
 * Show method. The calls are independent and keep no state here, so re-fetching the list after a
 * delete or a default change is the view's job.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.AddressManagerContract;
import com.obraria.brickcoltd.mvp.model.entity.AddressListByUserIdBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.SetDefaultAddressBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter of the AddressManager screen: each call runs the model's request on the io scheduler and hands
 * the reply to the view on the main thread, for as long as the view lives.
 */
@ActivityScope
public class AddressManagerPresenter extends BasePresenter<AddressManagerContract.Model, AddressManagerContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Dagger injects this screen's model and view, which the base class keeps as mModel and
     * mRootView.
     */
    @Inject
    public AddressManagerPresenter(AddressManagerContract.Model model, AddressManagerContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the fields are cleared; after this, mErrorHandler is null,
        // so no request should start.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Returns the list as AddressListByUserIdBean. A failed request goes to mErrorHandler, so this
     * path never passes addressListByUserIdShow a null bean, since RxJava does not emit nulls.
     */
    public void addressListByUserId(Map<String, String> map) {
        mModel.addressListByUserId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AddressListByUserIdBean>(mErrorHandler) {
                    @Override
                    public void onNext(AddressListByUserIdBean bean) {
                        mRootView.addressListByUserIdShow(bean);
                    }
                });
    }

    /**
     * The presenter keeps no cached list, so the view must update or reload what it shows after
     * deleteAddressShow.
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
     * Replies for overlapping calls arrive in whatever order the network returns them, because
     * nothing here queues or cancels an earlier call.
     */
    public void setDefaultAddress(Map<String, String> map) {
        mModel.setDefaultAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SetDefaultAddressBean>(mErrorHandler) {
                    @Override
                    public void onNext(SetDefaultAddressBean bean) {
                        mRootView.setDefaultAddressShow(bean);
                    }
                });
    }
}
