/*
 * Produces CircleModel objects for dagger. get() builds one through newInstance with the
 * repository manager, then writes Gson and Application with the static setters of
 * CircleModel_MembersInjector. No caching happens here, so every get() returns a new model and
 * queries all three providers again.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleModel_Factory implements Factory<CircleModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleModel get() {
    // The two fields are written only after construction, so they are null while the CircleModel
    // constructor runs. A model returned by newInstance alone keeps both fields null.
    CircleModel instance = newInstance(repositoryManagerProvider.get());
    CircleModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CircleModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CircleModel newInstance(IRepositoryManager repositoryManager) {
    return new CircleModel(repositoryManager);
  }
}
