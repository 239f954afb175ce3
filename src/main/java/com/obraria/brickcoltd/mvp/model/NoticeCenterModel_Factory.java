/*
 * Builds NoticeCenterModel instances for the dependency graph. get constructs the model with the
 * repository manager, then sets its Gson and Application fields through
 * NoticeCenterModel_MembersInjector's static setters. The three providers are stored once and
 * queried again on each get, and create builds the factory from them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeCenterModel_Factory implements Factory<NoticeCenterModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NoticeCenterModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public NoticeCenterModel get() {
    // Construction comes before field injection because the setters need an instance; each get
    // call builds a new model.
    NoticeCenterModel instance = newInstance(repositoryManagerProvider.get());
    NoticeCenterModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    NoticeCenterModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static NoticeCenterModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new NoticeCenterModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The model returned here has its injected fields still unset.
   */
  public static NoticeCenterModel newInstance(IRepositoryManager repositoryManager) {
    return new NoticeCenterModel(repositoryManager);
  }
}
