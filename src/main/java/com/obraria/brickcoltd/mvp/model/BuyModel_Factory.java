/*
 * Builds BuyModel objects for Dagger. get() takes a repository manager from its provider and
 * passes it to the constructor. It then sets the Gson and Application fields through
 * BuyModel_MembersInjector's static setters. The three providers are fixed at construction and
 * queried again on every get().
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyModel_Factory implements Factory<BuyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BuyModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BuyModel get() {
    // Constructor injection has to come first because the field setters need an existing object.
    // Every call to get() yields a fresh BuyModel and a fresh value from each provider.
    BuyModel instance = newInstance(repositoryManagerProvider.get());
    BuyModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BuyModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BuyModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BuyModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds a BuyModel without touching any provider, so the Gson and Application fields stay unset
   * until someone injects them.
   */
  public static BuyModel newInstance(IRepositoryManager repositoryManager) {
    return new BuyModel(repositoryManager);
  }
}
