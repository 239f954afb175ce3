/*
 * Creates OrderEditAddressListModel objects. get() constructs one with the provided
 * IRepositoryManager and then fills mGson and mApplication using the static setters of
 * OrderEditAddressListModel_MembersInjector. The constructor and create only store the three
 * providers, so no dependency is resolved until get() runs.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEditAddressListModel_Factory implements Factory<OrderEditAddressListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderEditAddressListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OrderEditAddressListModel get() {
    // Construction must come before the setters, which assign fields on this instance. Providers
    // are queried in the order repository manager, Gson, Application, and each call returns a new
    // model.
    OrderEditAddressListModel instance = newInstance(repositoryManagerProvider.get());
    OrderEditAddressListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderEditAddressListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OrderEditAddressListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderEditAddressListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs only the constructor, so the two injected fields stay null unless set afterwards.
   */
  public static OrderEditAddressListModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderEditAddressListModel(repositoryManager);
  }
}
