/*
 * Builds CircleUserCenterModel instances. get() constructs a model through newInstance with the
 * repository manager from its provider. It then writes Gson and Application into the model through
 * CircleUserCenterModel_MembersInjector's static setters. Because constructor injection runs
 * before field injection, the model's two fields stay null until get() returns.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleUserCenterModel_Factory implements Factory<CircleUserCenterModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleUserCenterModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleUserCenterModel get() {
    // Every call asks all three providers again and always returns a new model; whether the
    // providers return shared objects depends on how they are bound.
    CircleUserCenterModel instance = newInstance(repositoryManagerProvider.get());
    CircleUserCenterModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleUserCenterModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CircleUserCenterModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleUserCenterModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CircleUserCenterModel newInstance(IRepositoryManager repositoryManager) {
    return new CircleUserCenterModel(repositoryManager);
  }
}
