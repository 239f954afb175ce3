/*
 * Creates CountryAccountModel instances. get() first constructs the model through newInstance,
 * passing the repository manager from its provider. It then injects Gson and Application through
 * CountryAccountModel_MembersInjector's static setters. Until that second step, the model's two
 * fields are null. The create method only forwards its three providers to the constructor.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryAccountModel_Factory implements Factory<CountryAccountModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CountryAccountModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CountryAccountModel get() {
    // Each get() reads every provider anew and returns a distinct model; whether the supplied
    // objects are shared is decided by how they are bound.
    CountryAccountModel instance = newInstance(repositoryManagerProvider.get());
    CountryAccountModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CountryAccountModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CountryAccountModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CountryAccountModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CountryAccountModel newInstance(IRepositoryManager repositoryManager) {
    return new CountryAccountModel(repositoryManager);
  }
}
