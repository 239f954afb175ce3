/*
 * Builds OrderPayChaJiaPresenter instances for Dagger. get() first constructs the presenter from
 * the contract Model and View, then fills its four injected fields through the static setters of
 * OrderPayChaJiaPresenter_MembersInjector. The six providers are only stored when the factory is
 * built, so no dependency is resolved until get() runs, and each get() call asks every provider
 * once.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.obraria.brickcoltd.mvp.contract.OrderPayChaJiaContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class OrderPayChaJiaPresenter_Factory implements Factory<OrderPayChaJiaPresenter> {
  /**
   * Only this provider and the next one feed the presenter's constructor; the remaining four
   * supply field injection.
   */
  private final Provider<OrderPayChaJiaContract.Model> modelProvider;

  private final Provider<OrderPayChaJiaContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public OrderPayChaJiaPresenter_Factory(
      Provider<OrderPayChaJiaContract.Model> modelProvider,
      Provider<OrderPayChaJiaContract.View> rootViewProvider,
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

  /**
   * Order matters here: the presenter must exist before its fields can be written, so construction
   * comes first. The four field writes follow in the same order that injectMembers uses.
   */
  @Override
  public OrderPayChaJiaPresenter get() {
    OrderPayChaJiaPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    OrderPayChaJiaPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    OrderPayChaJiaPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    OrderPayChaJiaPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    OrderPayChaJiaPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor that passes the six providers through in the same order,
   * so each must sit in the position the constructor expects.
   */
  public static OrderPayChaJiaPresenter_Factory create(
      Provider<OrderPayChaJiaContract.Model> modelProvider,
      Provider<OrderPayChaJiaContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new OrderPayChaJiaPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Constructs a presenter from its two constructor arguments only; an instance made here directly
   * has none of its four injected fields set until something injects them.
   */
  public static OrderPayChaJiaPresenter newInstance(OrderPayChaJiaContract.Model model,
      OrderPayChaJiaContract.View rootView) {
    return new OrderPayChaJiaPresenter(model, rootView);
  }
}
