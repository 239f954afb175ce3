/*
 * Produces PointShopModel instances: get constructs one from the repository manager its provider
 * supplies, then sets mGson and mApplication with the static setters of
 * PointShopModel_MembersInjector. The providers are stored once and queried again on every get, so
 * each call returns a new model.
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
public final class PointShopModel_Factory implements Factory<PointShopModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PointShopModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PointShopModel get() {
    // The model exists before its fields are set, so the constructor runs with neither field
    // assigned.
    PointShopModel instance = newInstance(repositoryManagerProvider.get());
    PointShopModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PointShopModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PointShopModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PointShopModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Builds the model from the repository manager only, leaving field injection to the caller.
  public static PointShopModel newInstance(IRepositoryManager repositoryManager) {
    return new PointShopModel(repositoryManager);
  }
}
