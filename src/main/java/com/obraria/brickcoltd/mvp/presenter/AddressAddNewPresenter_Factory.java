/*
 * Builds AddressAddNewPresenter for Dagger and keeps one Provider per dependency. It first creates
 * the presenter through its two-argument constructor. It then fills the four injected fields using
 * the static setters of AddressAddNewPresenter_MembersInjector. create is the static entry point
 * that wraps the six providers, and newInstance performs only the constructor step.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.obraria.brickcoltd.mvp.contract.AddressAddNewContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddressAddNewPresenter_Factory implements Factory<AddressAddNewPresenter> {
  private final Provider<AddressAddNewContract.Model> modelProvider;

  private final Provider<AddressAddNewContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public AddressAddNewPresenter_Factory(
      Provider<AddressAddNewContract.Model> modelProvider,
      Provider<AddressAddNewContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public AddressAddNewPresenter get() {
    // Each call asks every provider afresh and constructs a new presenter object. Constructor
    // injection comes first, so the four fields are still null while the presenter's constructor
    // runs.
    AddressAddNewPresenter instance =
        newInstance(modelProvider.get(), rootViewProvider.get());
    // The fields are set in the same order injectMembers uses: error handler, application, image
    // loader, then app manager.
    AddressAddNewPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    AddressAddNewPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    AddressAddNewPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    AddressAddNewPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static AddressAddNewPresenter_Factory create(
      Provider<AddressAddNewContract.Model> modelProvider,
      Provider<AddressAddNewContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new AddressAddNewPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Skips field injection. A presenter obtained only from here has null mErrorHandler,
   * mApplication, mImageLoader and mAppManager until the members injector sets them.
   */
  public static AddressAddNewPresenter newInstance(AddressAddNewContract.Model model,
      AddressAddNewContract.View rootView) {
    return new AddressAddNewPresenter(model, rootView);
  }
}
