/*
 * Builds AddressEditNewModel objects on request: get() constructs one through newInstance with the
 * repository manager, then sets its Gson and Application fields through the static helpers of
 * AddressEditNewModel_MembersInjector. The three providers are held from construction and queried
 * again on every get(), so each call yields a new model whose fields come from whatever the
 * providers return at that moment.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressEditNewModel_Factory implements Factory<AddressEditNewModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddressEditNewModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AddressEditNewModel get() {
    // Constructor injection must come first because the field setters need an existing instance;
    // the fields are written only after the constructor returns, so the constructor cannot rely on
    // them.
    AddressEditNewModel instance = newInstance(repositoryManagerProvider.get());
    AddressEditNewModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AddressEditNewModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AddressEditNewModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AddressEditNewModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static AddressEditNewModel newInstance(IRepositoryManager repositoryManager) {
    return new AddressEditNewModel(repositoryManager);
  }
}
