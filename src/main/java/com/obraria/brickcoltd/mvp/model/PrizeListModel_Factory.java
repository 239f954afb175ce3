/*
 * Builds PrizeListModel objects in two steps. get() runs the constructor with a repository manager
 * from its provider, then fills mGson and mApplication through the static helpers of
 * PrizeListModel_MembersInjector. Every get() call makes a new model and draws a fresh value from
 * all three providers.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrizeListModel_Factory implements Factory<PrizeListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PrizeListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PrizeListModel get() {
    // The constructor runs before injection, so mGson and mApplication are still null while it
    // executes.
    PrizeListModel instance = newInstance(repositoryManagerProvider.get());
    PrizeListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PrizeListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is queried until get() is called.
   */
  public static PrizeListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PrizeListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so a model made here keeps null mGson and mApplication unless something
   * injects them afterwards.
   */
  public static PrizeListModel newInstance(IRepositoryManager repositoryManager) {
    return new PrizeListModel(repositoryManager);
  }
}
