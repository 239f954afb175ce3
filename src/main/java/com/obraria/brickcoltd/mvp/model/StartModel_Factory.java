/*
 * Builds StartModel instances from three providers. The repository manager goes to the
 * constructor, and Gson and Application are set afterwards through StartModel_MembersInjector's
 * static setters. The constructor and create only store the providers; no provider is queried
 * until get runs.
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
public final class StartModel_Factory implements Factory<StartModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StartModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public StartModel get() {
    // Construction comes before the field setters, so mGson and mApplication are still null inside
    // the StartModel constructor. Each call to get builds a new instance and reads every provider
    // again.
    StartModel instance = newInstance(repositoryManagerProvider.get());
    StartModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    StartModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static StartModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new StartModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Takes only the repository manager, which matches StartModel's single constructor parameter.
  // Changing that constructor's parameters needs this call and the providers to change with it.
  public static StartModel newInstance(IRepositoryManager repositoryManager) {
    return new StartModel(repositoryManager);
  }
}
