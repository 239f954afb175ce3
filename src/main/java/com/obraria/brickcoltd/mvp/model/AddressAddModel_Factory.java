/*
 * Creates AddressAddModel instances for injection: get() calls the constructor with the repository
 * manager and then sets the Gson and Application fields through AddressAddModel_MembersInjector,
 * so the returned object is complete.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressAddModel_Factory implements Factory<AddressAddModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddressAddModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AddressAddModel get() {
    // Construction has to precede field injection because the setters need an instance; a new
    // model is built on every get().
    AddressAddModel instance = newInstance(repositoryManagerProvider.get());
    AddressAddModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AddressAddModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static factory method that simply stores the three providers.
   */
  public static AddressAddModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AddressAddModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Calls the constructor alone, so mGson and mApplication remain null on the result.
   */
  public static AddressAddModel newInstance(IRepositoryManager repositoryManager) {
    return new AddressAddModel(repositoryManager);
  }
}
