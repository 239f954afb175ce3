/*
 * Builds OrderTrueListModel for Dagger. It first calls the constructor with the repository
 * manager, then sets Gson and Application through OrderTrueListModel_MembersInjector's static
 * setters. Only providers are stored, so no dependency is resolved until get runs.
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
public final class OrderTrueListModel_Factory implements Factory<OrderTrueListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderTrueListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OrderTrueListModel get() {
    // A new model is made on every call, and each of the three providers is asked once. The fields
    // are filled after the constructor returns: Gson first, then Application.
    OrderTrueListModel instance = newInstance(repositoryManagerProvider.get());
    OrderTrueListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderTrueListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OrderTrueListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderTrueListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Needs no providers. The model it returns has null mGson and mApplication until the injector
  // setters are applied.
  public static OrderTrueListModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderTrueListModel(repositoryManager);
  }
}
