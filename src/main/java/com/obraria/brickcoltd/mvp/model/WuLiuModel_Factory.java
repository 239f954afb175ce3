/*
 * Builds WuLiuModel objects. get() constructs one from the repository manager provider, then fills
 * mGson and mApplication, in that order, through WuLiuModel_MembersInjector's static setters.
 * Every call returns a new instance and reads each provider once. create() is a static wrapper
 * around the public constructor.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WuLiuModel_Factory implements Factory<WuLiuModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WuLiuModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public WuLiuModel get() {
    // The fields are set after construction, so WuLiuModel's constructor must not use mGson or
    // mApplication.
    WuLiuModel instance = newInstance(repositoryManagerProvider.get());
    WuLiuModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    WuLiuModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static WuLiuModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new WuLiuModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Leaves mGson and mApplication unset. getOrderInfoTrajectory() only needs the repository
   * manager, which the constructor receives.
   */
  public static WuLiuModel newInstance(IRepositoryManager repositoryManager) {
    return new WuLiuModel(repositoryManager);
  }
}
