/*
 * Supplies PointDetailModel instances: get builds one from the repository manager its provider
 * supplies, then assigns mGson and mApplication with the static setters of
 * PointDetailModel_MembersInjector. Each get calls all three providers again and returns a new
 * model, since this factory stores only the providers.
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
public final class PointDetailModel_Factory implements Factory<PointDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PointDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PointDetailModel get() {
    // The constructor runs first and the field setters second; the reverse order cannot work
    // because the setters need the instance.
    PointDetailModel instance = newInstance(repositoryManagerProvider.get());
    PointDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PointDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PointDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PointDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Builds the model without field injection, leaving mGson and mApplication for the caller to
  // set.
  public static PointDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new PointDetailModel(repositoryManager);
  }
}
