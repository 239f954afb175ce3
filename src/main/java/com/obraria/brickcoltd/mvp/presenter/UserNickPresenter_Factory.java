/*
 * Builds UserNickPresenter instances for Dagger. get() creates the presenter from the contract
 * Model and View, then assigns five fields, the last being a UserCenterModel, through the static
 * setters of UserNickPresenter_MembersInjector. The constructor and create() only keep the seven
 * providers, so every lookup happens inside get(), once per provider per call.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.obraria.brickcoltd.mvp.contract.UserNickContract;
import com.obraria.brickcoltd.mvp.model.UserCenterModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class UserNickPresenter_Factory implements Factory<UserNickPresenter> {
  /**
   * Only this provider and rootViewProvider reach the constructor; the remaining five are used for
   * field injection after the instance exists.
   */
  private final Provider<UserNickContract.Model> modelProvider;

  private final Provider<UserNickContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * A second model alongside the contract Model; it is written as a field after construction, so
   * the presenter's constructor cannot use it.
   */
  private final Provider<UserCenterModel> centerModelProvider;

  public UserNickPresenter_Factory(
      Provider<UserNickContract.Model> modelProvider,
      Provider<UserNickContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<UserCenterModel> centerModelProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.centerModelProvider = centerModelProvider;
  }

  /**
   * The instance has to exist before any setter can write to it, so newInstance runs first. The
   * four common fields follow, and centerModel is assigned last.
   */
  @Override
  public UserNickPresenter get() {
    UserNickPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    UserNickPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    UserNickPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    UserNickPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    UserNickPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    UserNickPresenter_MembersInjector.injectCenterModel(instance, centerModelProvider.get());
    return instance;
  }

  /**
   * Static entry that forwards the seven providers to the constructor unchanged, so their order
   * must follow its parameter list.
   */
  public static UserNickPresenter_Factory create(
      Provider<UserNickContract.Model> modelProvider,
      Provider<UserNickContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<UserCenterModel> centerModelProvider) {
    return new UserNickPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider,
        centerModelProvider);
  }

  /**
   * Returns a presenter made from its two constructor arguments alone; none of the five injected
   * fields is filled on an instance created this way.
   */
  public static UserNickPresenter newInstance(UserNickContract.Model model, UserNickContract.View rootView) {
    return new UserNickPresenter(model, rootView);
  }
}
