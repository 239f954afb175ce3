/*
 * Creates SelectStoreModel objects: get() calls the constructor with a repository manager from its
 * provider, then assigns mGson and mApplication through the static helpers of
 * SelectStoreModel_MembersInjector. Each get() produces a distinct model and pulls a value from
 * every provider.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectStoreModel_Factory implements Factory<SelectStoreModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SelectStoreModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SelectStoreModel get() {
    // Fields are still null here because injection happens only after the constructor returns.
    SelectStoreModel instance = newInstance(repositoryManagerProvider.get());
    SelectStoreModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SelectStoreModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Stores the providers unread; nothing is resolved until get().
   */
  public static SelectStoreModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SelectStoreModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model without field injection, leaving mGson and mApplication null.
   */
  public static SelectStoreModel newInstance(IRepositoryManager repositoryManager) {
    return new SelectStoreModel(repositoryManager);
  }
}
