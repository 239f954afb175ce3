/*
 * Builds ChristmasScanReslutModel instances. get() constructs the model from the repository
 * manager provider, then fills its Gson and Application fields with
 * ChristmasScanReslutModel_MembersInjector's static setters. Each call queries every provider
 * again and returns a distinct model. create() wraps three providers into a factory, and
 * newInstance() skips field injection altogether.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChristmasScanReslutModel_Factory implements Factory<ChristmasScanReslutModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChristmasScanReslutModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChristmasScanReslutModel get() {
    // Field values are assigned after this line, so the constructor sees mGson and mApplication as
    // null.
    ChristmasScanReslutModel instance = newInstance(repositoryManagerProvider.get());
    ChristmasScanReslutModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChristmasScanReslutModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChristmasScanReslutModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChristmasScanReslutModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Callers that use this directly must set the two fields themselves or leave them null.
   */
  public static ChristmasScanReslutModel newInstance(IRepositoryManager repositoryManager) {
    return new ChristmasScanReslutModel(repositoryManager);
  }
}
