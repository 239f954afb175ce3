/*
 * Sends a new-address request through the model on an IO thread and hands the resulting
 * InsertAddressBean to the view on the main thread. Failures go to the injected RxErrorHandler
 * instead of to the view.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.obraria.brickcoltd.mvp.contract.AddressAddNewContract;
import com.obraria.brickcoltd.mvp.model.entity.InsertAddressBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class AddressAddNewPresenter extends BasePresenter<AddressAddNewContract.Model, AddressAddNewContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public AddressAddNewPresenter(AddressAddNewContract.Model model, AddressAddNewContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown first and only then drops the injected helpers. Because
        // mErrorHandler becomes null here, insertAddress must not be called after destroy.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
            public void insertAddress(Map<String, String> map) {
                // The lifecycle binding disposes the subscription when the view's lifecycle ends,
                // so onNext never reaches a view that is gone. Only success is handled here, and
                // ErrorHandleSubscriber passes errors to mErrorHandler.
                mModel.insertAddress(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new ErrorHandleSubscriber<InsertAddressBean>(mErrorHandler) {
                            @Override
                            public void onNext(InsertAddressBean insertAddressBean) {
                                mRootView.insertAddressShow(insertAddressBean);
                            }
                        });
            }
    }
