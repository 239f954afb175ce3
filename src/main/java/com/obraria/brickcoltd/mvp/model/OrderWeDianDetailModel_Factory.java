/*
 * Builds OrderWeDianDetailModel for Dagger in two steps: constructor injection with the repository
 * manager, then field injection of Gson and Application. The field step uses
 * OrderWeDianDetailModel_MembersInjector's static setters. Only providers are held, so nothing is
 * resolved before get is called.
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
public final class OrderWeDianDetailModel_Factory implements Factory<OrderWeDianDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderWeDianDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OrderWeDianDetailModel get() {
    // Every get returns a newly built model and asks each of the three providers once. The
    // constructor runs first, then Gson is set, then Application.
    OrderWeDianDetailModel instance = newInstance(repositoryManagerProvider.get());
    OrderWeDianDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderWeDianDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OrderWeDianDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderWeDianDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Works without providers. The model it returns has null mGson and mApplication until the
  // injector setters are applied.
  public static OrderWeDianDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderWeDianDetailModel(repositoryManager);
  }
}
