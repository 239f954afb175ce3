/*
 * Builds OrderTrueModel for Dagger in two steps. First the constructor takes the repository
 * manager, then Gson and Application are set through OrderTrueModel_MembersInjector's static
 * setters. The factory keeps only providers, so resolution waits until get.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderTrueModel_Factory implements Factory<OrderTrueModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderTrueModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OrderTrueModel get() {
    // Each call to get creates a separate instance and asks each provider once. Gson is assigned
    // before Application, and both come after the constructor.
    OrderTrueModel instance = newInstance(repositoryManagerProvider.get());
    OrderTrueModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderTrueModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OrderTrueModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new OrderTrueModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Usable without providers. The model it returns has null mGson and mApplication until the
  // injector setters are applied.
  public static OrderTrueModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderTrueModel(repositoryManager);
  }
}
