/*
 * Produces a fresh AddressManagerNewModel on each get(): the repository manager goes to the
 * constructor through newInstance, and the Gson and Application values are then written by the
 * static setters of AddressManagerNewModel_MembersInjector. create() is a static shortcut for the
 * constructor. Calling newInstance alone yields a model whose injected fields are still null.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressManagerNewModel_Factory implements Factory<AddressManagerNewModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddressManagerNewModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AddressManagerNewModel get() {
    AddressManagerNewModel instance = newInstance(repositoryManagerProvider.get());
    // Each provider is queried here, per call, not once at construction, so a provider that hands
    // out different objects yields models with different fields.
    AddressManagerNewModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AddressManagerNewModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AddressManagerNewModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AddressManagerNewModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static AddressManagerNewModel newInstance(IRepositoryManager repositoryManager) {
    return new AddressManagerNewModel(repositoryManager);
  }
}
