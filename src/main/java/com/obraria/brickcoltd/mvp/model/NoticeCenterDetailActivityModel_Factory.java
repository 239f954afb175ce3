/*
 * Builds NoticeCenterDetailActivityModel instances for the dependency graph. get constructs the
 * model with the repository manager, then writes its Gson and Application fields using the static
 * setters of NoticeCenterDetailActivityModel_MembersInjector. The providers passed in at
 * construction are stored and asked for values again on every get. create wraps the constructor as
 * a static entry point.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeCenterDetailActivityModel_Factory implements Factory<NoticeCenterDetailActivityModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NoticeCenterDetailActivityModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public NoticeCenterDetailActivityModel get() {
    // The fields can only be written on an existing object, so construction comes first, and each
    // get returns a new model rather than a stored one.
    NoticeCenterDetailActivityModel instance = newInstance(repositoryManagerProvider.get());
    NoticeCenterDetailActivityModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    NoticeCenterDetailActivityModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static NoticeCenterDetailActivityModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new NoticeCenterDetailActivityModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The returned model still has null Gson and Application fields until the setters run.
   */
  public static NoticeCenterDetailActivityModel newInstance(IRepositoryManager repositoryManager) {
    return new NoticeCenterDetailActivityModel(repositoryManager);
  }
}
