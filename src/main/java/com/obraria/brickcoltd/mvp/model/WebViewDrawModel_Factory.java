/*
 * Produces WebViewDrawModel objects. get() calls the constructor with the repository manager, then
 * uses WebViewDrawModel_MembersInjector's static setters to fill mGson and then mApplication. Each
 * call yields a new instance and reads each of the three providers once. create() is a static
 * shortcut for the public constructor.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewDrawModel_Factory implements Factory<WebViewDrawModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WebViewDrawModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public WebViewDrawModel get() {
    // Construction comes first and injection second, so the two fields are null inside
    // WebViewDrawModel's constructor.
    WebViewDrawModel instance = newInstance(repositoryManagerProvider.get());
    WebViewDrawModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    WebViewDrawModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static WebViewDrawModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new WebViewDrawModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns an object whose mGson and mApplication are not yet set. get() fills them, but other
   * callers must do so themselves.
   */
  public static WebViewDrawModel newInstance(IRepositoryManager repositoryManager) {
    return new WebViewDrawModel(repositoryManager);
  }
}
