/*
 * Creates PointGetModel instances: get constructs one from the repository manager its provider
 * supplies, then sets mGson and mApplication through the static setters of
 * PointGetModel_MembersInjector. Only the providers are stored, so every get queries them again
 * and returns a new model.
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
public final class PointGetModel_Factory implements Factory<PointGetModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PointGetModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PointGetModel get() {
    // Construction has to come before injection, so the constructor runs with neither field set.
    PointGetModel instance = newInstance(repositoryManagerProvider.get());
    PointGetModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PointGetModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PointGetModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PointGetModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Constructs the model from the repository manager alone; field injection is left to the caller.
  public static PointGetModel newInstance(IRepositoryManager repositoryManager) {
    return new PointGetModel(repositoryManager);
  }
}
