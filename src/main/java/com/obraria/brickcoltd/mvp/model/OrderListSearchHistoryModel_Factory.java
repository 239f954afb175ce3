/*
 * Makes OrderListSearchHistoryModel objects on demand. get() first calls the constructor with a
 * repository manager from its provider, since the injected fields can only be written on an
 * existing object. It then assigns mGson and mApplication with the static setters of
 * OrderListSearchHistoryModel_MembersInjector. The providers are stored by create or the
 * constructor and are not called until get().
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListSearchHistoryModel_Factory implements Factory<OrderListSearchHistoryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderListSearchHistoryModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OrderListSearchHistoryModel get() {
    // There is no caching here: every call asks all three providers again and returns a different
    // model.
    OrderListSearchHistoryModel instance = newInstance(repositoryManagerProvider.get());
    OrderListSearchHistoryModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderListSearchHistoryModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OrderListSearchHistoryModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderListSearchHistoryModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Leaves mGson and mApplication null; only get() fills them.
   */
  public static OrderListSearchHistoryModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderListSearchHistoryModel(repositoryManager);
  }
}
