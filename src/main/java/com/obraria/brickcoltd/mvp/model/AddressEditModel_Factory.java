/*
 * Builds AddressEditModel instances for injection: get() calls the constructor with the repository
 * manager, then sets mGson and mApplication through AddressEditModel_MembersInjector, so the
 * caller gets a fully wired model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressEditModel_Factory implements Factory<AddressEditModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddressEditModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AddressEditModel get() {
    // The instance must exist before its fields can be set, so construction runs first; each get()
    // returns a new object.
    AddressEditModel instance = newInstance(repositoryManagerProvider.get());
    AddressEditModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AddressEditModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static method that just wraps the three providers in a new factory.
   */
  public static AddressEditModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AddressEditModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs only the constructor, so the Gson and Application fields are still null afterwards.
   */
  public static AddressEditModel newInstance(IRepositoryManager repositoryManager) {
    return new AddressEditModel(repositoryManager);
  }
}
