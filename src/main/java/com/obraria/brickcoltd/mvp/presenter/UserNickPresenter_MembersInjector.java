/*
 * Writes the five field dependencies of UserNickPresenter: the error handler, the Application, the
 * image loader, the app manager and a UserCenterModel. injectMembers fetches one value per
 * provider and passes it to the matching static setter. The factory reuses those setters after
 * construction, so either path ends with the same fields set.
 */
package com.obraria.brickcoltd.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.obraria.brickcoltd.mvp.model.UserCenterModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class UserNickPresenter_MembersInjector implements MembersInjector<UserNickPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<UserCenterModel> centerModelProvider;

  /**
   * Keeps the providers without resolving them; values are fetched only when injectMembers runs.
   */
  public UserNickPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<UserCenterModel> centerModelProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.centerModelProvider = centerModelProvider;
  }

  public static MembersInjector<UserNickPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<UserCenterModel> centerModelProvider) {
    return new UserNickPresenter_MembersInjector(
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider,
        centerModelProvider);
  }

  /**
   * Needs an existing presenter, since it only writes fields. Every call invokes get() on all five
   * providers, and a repeated call overwrites each field with the newly returned values.
   */
  @Override
  public void injectMembers(UserNickPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectCenterModel(instance, centerModelProvider.get());
  }

  /**
   * The setters write the presenter's fields directly, which requires those fields to be
   * non-private and this class to stay in the presenter's package.
   */
  public static void injectMErrorHandler(UserNickPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(UserNickPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(UserNickPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(UserNickPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  /**
   * Assigns the UserCenterModel on its own, apart from the contract Model passed to the
   * presenter's constructor.
   */
  public static void injectCenterModel(UserNickPresenter instance, UserCenterModel centerModel) {
    instance.centerModel = centerModel;
  }
}
