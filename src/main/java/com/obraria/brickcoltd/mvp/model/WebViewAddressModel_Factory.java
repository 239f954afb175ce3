/*
 * Creates WebViewAddressModel instances. get() first builds one from the repository manager
 * provider. It then hands that object to WebViewAddressModel_MembersInjector's static setters to
 * fill mGson and mApplication, in that order. No instance is cached here: every get() call returns
 * a fresh object and calls each provider once. The static create() simply wraps the public
 * constructor.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewAddressModel_Factory implements Factory<WebViewAddressModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WebViewAddressModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public WebViewAddressModel get() {
    // The fields are filled only after construction, so the constructor must not rely on mGson or
    // mApplication.
    WebViewAddressModel instance = newInstance(repositoryManagerProvider.get());
    WebViewAddressModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    WebViewAddressModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static WebViewAddressModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new WebViewAddressModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the model without field injection. Callers that need mGson or mApplication have to
   * assign them afterwards.
   */
  public static WebViewAddressModel newInstance(IRepositoryManager repositoryManager) {
    return new WebViewAddressModel(repositoryManager);
  }
}
