/*
 * Produces CommonSearchModel instances. get() constructs one through newInstance, using the
 * repository manager from its provider. It then sets Gson and Application through
 * CommonSearchModel_MembersInjector's static setters, so the model is complete only after get()
 * returns. The static create method just wraps the public constructor.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonSearchModel_Factory implements Factory<CommonSearchModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CommonSearchModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CommonSearchModel get() {
    // Each call fetches fresh values from all three providers and constructs a separate model; it
    // does not cache the result.
    CommonSearchModel instance = newInstance(repositoryManagerProvider.get());
    CommonSearchModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CommonSearchModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CommonSearchModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CommonSearchModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CommonSearchModel newInstance(IRepositoryManager repositoryManager) {
    return new CommonSearchModel(repositoryManager);
  }
}
