/*
 * Builds WebShareModel objects in two stages. get() passes the repository manager to the
 * constructor. It then sets the mGson and mApplication fields through
 * WebShareModel_MembersInjector's static setters. Each get() call makes a new object and asks each
 * of the three providers once. create() and the public constructor are two equal ways to build the
 * factory.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebShareModel_Factory implements Factory<WebShareModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WebShareModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public WebShareModel get() {
    // The constructor runs before either field is set, so mGson and mApplication are still null
    // while WebShareModel's constructor runs.
    WebShareModel instance = newInstance(repositoryManagerProvider.get());
    WebShareModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    WebShareModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static WebShareModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new WebShareModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * This only calls the constructor and skips field injection, so a caller that uses it alone must
   * set mGson and mApplication itself.
   */
  public static WebShareModel newInstance(IRepositoryManager repositoryManager) {
    return new WebShareModel(repositoryManager);
  }
}
