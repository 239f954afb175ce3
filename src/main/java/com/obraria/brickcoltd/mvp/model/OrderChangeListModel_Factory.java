/*
 * Creates an OrderChangeListModel by constructor injection of the repository manager and then sets
 * its Gson and Application fields through OrderChangeListModel_MembersInjector's static setters.
 * The three providers are stored at construction and asked once each per get call. Because every
 * get returns a new object, reuse of one model within an activity depends on the scope that wraps
 * this factory.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderChangeListModel_Factory implements Factory<OrderChangeListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderChangeListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OrderChangeListModel get() {
    // The constructor must run before the setters, which write to the instance it returns.
    OrderChangeListModel instance = newInstance(repositoryManagerProvider.get());
    OrderChangeListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderChangeListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * The static create and newInstance entry points let callers build a factory or a bare model
   * without calling the constructors directly.
   */
  public static OrderChangeListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderChangeListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static OrderChangeListModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderChangeListModel(repositoryManager);
  }
}
