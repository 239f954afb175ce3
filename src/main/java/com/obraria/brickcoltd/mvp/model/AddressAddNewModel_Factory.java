/*
 * Supplies AddressAddNewModel objects for injection: get() runs the constructor with the
 * repository manager, then fills mGson and mApplication through
 * AddressAddNewModel_MembersInjector, so callers receive an instance with every dependency set.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressAddNewModel_Factory implements Factory<AddressAddNewModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddressAddNewModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AddressAddNewModel get() {
    // The setters need an existing instance, so the constructor runs first; each get() call builds
    // a separate model.
    AddressAddNewModel instance = newInstance(repositoryManagerProvider.get());
    AddressAddNewModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AddressAddNewModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static helper that only stores the three providers in a new factory.
   */
  public static AddressAddNewModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AddressAddNewModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Performs just the constructor call, leaving the Gson and Application fields null on the
   * returned model.
   */
  public static AddressAddNewModel newInstance(IRepositoryManager repositoryManager) {
    return new AddressAddNewModel(repositoryManager);
  }
}
