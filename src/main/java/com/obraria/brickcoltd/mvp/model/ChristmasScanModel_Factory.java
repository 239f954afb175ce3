/*
 * Supplies ChristmasScanModel instances. Each get() builds a model from the current repository
 * manager provider value, then writes the Gson and Application fields through
 * ChristmasScanModel_MembersInjector's static setters. All three providers are asked again on
 * every call, so separate calls never share a model built here. create() builds the factory from
 * providers, and newInstance() returns a model whose fields are not yet set.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChristmasScanModel_Factory implements Factory<ChristmasScanModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChristmasScanModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChristmasScanModel get() {
    // The fields are set only after this constructor call returns, so the constructor must not
    // read mGson or mApplication.
    ChristmasScanModel instance = newInstance(repositoryManagerProvider.get());
    ChristmasScanModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChristmasScanModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChristmasScanModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChristmasScanModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Both fields of the returned model remain null until something injects them.
   */
  public static ChristmasScanModel newInstance(IRepositoryManager repositoryManager) {
    return new ChristmasScanModel(repositoryManager);
  }
}
