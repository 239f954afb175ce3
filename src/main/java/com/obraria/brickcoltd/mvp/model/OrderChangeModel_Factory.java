/*
 * Creates an OrderChangeModel by passing the repository manager to its constructor and then
 * setting its Gson and Application fields through OrderChangeModel_MembersInjector. The factory
 * keeps three providers and asks each once per get call, so each call returns a new model. Holding
 * a single model for an activity depends on the scope applied around this factory.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderChangeModel_Factory implements Factory<OrderChangeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderChangeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OrderChangeModel get() {
    // The setters on the following lines need this instance, so construction comes first; the
    // fields stay null until both setters have run.
    OrderChangeModel instance = newInstance(repositoryManagerProvider.get());
    OrderChangeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderChangeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OrderChangeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderChangeModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static OrderChangeModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderChangeModel(repositoryManager);
  }
}
