/*
 * Builds OrderSureModel for Dagger in two steps: constructor injection with the repository
 * manager, then field injection of Gson and Application. The second step uses
 * OrderSureModel_MembersInjector's static setters. The factory holds only providers, so nothing is
 * resolved until get is called.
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
public final class OrderSureModel_Factory implements Factory<OrderSureModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderSureModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OrderSureModel get() {
    // Every call to get builds a fresh instance and draws once from each of the three providers.
    // The constructor runs before either field is set, and Gson is injected before Application.
    OrderSureModel instance = newInstance(repositoryManagerProvider.get());
    OrderSureModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderSureModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OrderSureModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderSureModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Can be called without any providers. The model it returns has null mGson and mApplication
  // until the injector setters are applied.
  public static OrderSureModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderSureModel(repositoryManager);
  }
}
