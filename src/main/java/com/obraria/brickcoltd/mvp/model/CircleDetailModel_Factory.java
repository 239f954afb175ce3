/*
 * Builds CircleDetailModel objects for dagger. get() creates a new instance through the
 * constructor with the repository manager, then writes Gson and Application into its fields
 * through the static setters of CircleDetailModel_MembersInjector. Each get() makes a fresh object
 * and pulls a fresh value from every provider; any sharing is left to whatever wraps this factory.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleDetailModel_Factory implements Factory<CircleDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleDetailModel get() {
    // Construction must come first. The injected fields stay null until the two setter calls below
    // run.
    CircleDetailModel instance = newInstance(repositoryManagerProvider.get());
    CircleDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CircleDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CircleDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new CircleDetailModel(repositoryManager);
  }
}
