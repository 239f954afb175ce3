/*
 * Creates AddressManagerModel instances: get() calls newInstance with the current repository
 * manager, then fills the Gson and Application fields using the static setters of
 * AddressManagerModel_MembersInjector. Providers are captured by the constructor or by create()
 * and read again on each get(), which therefore returns a new model each time rather than caching
 * one.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressManagerModel_Factory implements Factory<AddressManagerModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddressManagerModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AddressManagerModel get() {
    // The order matters: the object must exist before its fields can be set, so any value the
    // model needs during construction has to come through the repository manager argument.
    AddressManagerModel instance = newInstance(repositoryManagerProvider.get());
    AddressManagerModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AddressManagerModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AddressManagerModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AddressManagerModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static AddressManagerModel newInstance(IRepositoryManager repositoryManager) {
    return new AddressManagerModel(repositoryManager);
  }
}
