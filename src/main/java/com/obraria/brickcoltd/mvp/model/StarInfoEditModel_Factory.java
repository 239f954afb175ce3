/*
 * Produces a StarInfoEditModel by passing the repository manager provider's value to the
 * constructor. It then injects Gson and Application through StarInfoEditModel_MembersInjector's
 * static setters. A new model is built on every get call, and all three providers are asked each
 * time.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StarInfoEditModel_Factory implements Factory<StarInfoEditModel> {
  /**
   * Used for the constructor argument; the Gson and Application providers serve the field
   * injection that follows.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StarInfoEditModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public StarInfoEditModel get() {
    // The object must exist before its fields can be written, so mGson and mApplication are null
    // until the next two lines run.
    StarInfoEditModel instance = newInstance(repositoryManagerProvider.get());
    StarInfoEditModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    StarInfoEditModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static StarInfoEditModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new StarInfoEditModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the model without field injection, leaving mGson and mApplication null.
   */
  public static StarInfoEditModel newInstance(IRepositoryManager repositoryManager) {
    return new StarInfoEditModel(repositoryManager);
  }
}
