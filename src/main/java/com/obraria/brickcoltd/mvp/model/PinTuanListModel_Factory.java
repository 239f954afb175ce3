/*
 * Produces PinTuanListModel instances: get constructs the model from the repository manager its
 * provider supplies, then sets mGson and mApplication with the static setters of
 * PinTuanListModel_MembersInjector. Nothing is cached, so every get queries all three providers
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
public final class PinTuanListModel_Factory implements Factory<PinTuanListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PinTuanListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PinTuanListModel get() {
    // The repository manager has to be passed to the constructor because the model's request
    // methods get their Retrofit service from it; the fields are filled only after construction.
    PinTuanListModel instance = newInstance(repositoryManagerProvider.get());
    PinTuanListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PinTuanListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PinTuanListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PinTuanListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Builds the model without setting its injected fields.
  public static PinTuanListModel newInstance(IRepositoryManager repositoryManager) {
    return new PinTuanListModel(repositoryManager);
  }
}
