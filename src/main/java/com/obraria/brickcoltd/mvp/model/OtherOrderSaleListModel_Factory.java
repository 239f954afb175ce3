/*
 * Creates OtherOrderSaleListModel objects for Dagger in two stages: get() first builds the model
 * through its IRepositoryManager constructor, then writes the Gson and Application fields using
 * the static setters of OtherOrderSaleListModel_MembersInjector. Each provider is held for the
 * factory's lifetime and is asked again on every get() call, so whether two calls share
 * dependencies depends only on the providers supplied.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherOrderSaleListModel_Factory implements Factory<OtherOrderSaleListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OtherOrderSaleListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OtherOrderSaleListModel get() {
    // The constructor must run first because the two field setters need an existing instance to
    // write into.
    OtherOrderSaleListModel instance = newInstance(repositoryManagerProvider.get());
    OtherOrderSaleListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OtherOrderSaleListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OtherOrderSaleListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OtherOrderSaleListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static OtherOrderSaleListModel newInstance(IRepositoryManager repositoryManager) {
    return new OtherOrderSaleListModel(repositoryManager);
  }
}
