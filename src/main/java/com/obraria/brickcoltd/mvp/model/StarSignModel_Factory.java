/*
 * Constructs a StarSignModel from a provided repository manager and then injects its Gson and
 * Application fields via StarSignModel_MembersInjector's static setters. Each get call creates a
 * new model and asks all three providers again.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StarSignModel_Factory implements Factory<StarSignModel> {
  /**
   * Only this provider feeds the constructor; the Gson and Application providers are read once the
   * instance exists.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StarSignModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public StarSignModel get() {
    // The instance has to exist before its fields can be set, so mGson and mApplication stay null
    // until the next two lines run.
    StarSignModel instance = newInstance(repositoryManagerProvider.get());
    StarSignModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    StarSignModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static StarSignModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new StarSignModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructs the model but does not inject its fields, leaving mGson and mApplication null.
   */
  public static StarSignModel newInstance(IRepositoryManager repositoryManager) {
    return new StarSignModel(repositoryManager);
  }
}
