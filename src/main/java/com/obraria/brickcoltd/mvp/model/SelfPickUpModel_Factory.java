/*
 * Builds SelfPickUpModel objects: get() first constructs one with the repository manager from its
 * provider, then sets mGson and mApplication using the static methods of
 * SelfPickUpModel_MembersInjector. A new model is made on every call, with each provider queried
 * once.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfPickUpModel_Factory implements Factory<SelfPickUpModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SelfPickUpModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SelfPickUpModel get() {
    // Until the next two lines run, mGson and mApplication are null, including inside the
    // constructor.
    SelfPickUpModel instance = newInstance(repositoryManagerProvider.get());
    SelfPickUpModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SelfPickUpModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only keeps the providers; resolution waits for get().
   */
  public static SelfPickUpModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SelfPickUpModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Produces a model with no field injection, so both injected fields stay null.
   */
  public static SelfPickUpModel newInstance(IRepositoryManager repositoryManager) {
    return new SelfPickUpModel(repositoryManager);
  }
}
