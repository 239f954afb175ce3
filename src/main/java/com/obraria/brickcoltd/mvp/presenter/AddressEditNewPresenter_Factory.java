/*
 * Builds AddressEditNewPresenter for Dagger and keeps one Provider for each of its six
 * dependencies. The presenter is created through its two-argument constructor with the model and
 * the view. Its four injected fields are then filled through the static setters of
 * AddressEditNewPresenter_MembersInjector. create wraps the providers in a new factory, and
 * newInstance performs only the constructor step.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.obraria.brickcoltd.mvp.contract.AddressEditNewContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddressEditNewPresenter_Factory implements Factory<AddressEditNewPresenter> {
  private final Provider<AddressEditNewContract.Model> modelProvider;

  private final Provider<AddressEditNewContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public AddressEditNewPresenter_Factory(
      Provider<AddressEditNewContract.Model> modelProvider,
      Provider<AddressEditNewContract.View> rootViewProvider,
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
  public AddressEditNewPresenter get() {
    // Each call fetches the model and view from their providers and constructs a separate
    // presenter object. Field injection follows construction, so the fields are still null inside
    // the constructor.
    AddressEditNewPresenter instance =
        newInstance(modelProvider.get(), rootViewProvider.get());
    // The order here matches injectMembers: error handler, application, image loader, then app
    // manager.
    AddressEditNewPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    AddressEditNewPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    AddressEditNewPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    AddressEditNewPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static AddressEditNewPresenter_Factory create(
      Provider<AddressEditNewContract.Model> modelProvider,
      Provider<AddressEditNewContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new AddressEditNewPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Performs constructor injection only. The result has null mErrorHandler, mApplication,
   * mImageLoader and mAppManager until the members injector fills them.
   */
  public static AddressEditNewPresenter newInstance(AddressEditNewContract.Model model,
      AddressEditNewContract.View rootView) {
    return new AddressEditNewPresenter(model, rootView);
  }
}
