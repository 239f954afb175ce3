/*
 * Makes CircleBlackListModel instances for the dependency graph. get() constructs the model from
 * the repository manager provider and then writes Gson and Application into its fields through
 * CircleBlackListModel_MembersInjector's static setters. All providers are read again on each
 * call, so the factory itself keeps no model. The static create() and newInstance() allow building
 * the factory or a model with unset fields directly.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleBlackListModel_Factory implements Factory<CircleBlackListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleBlackListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleBlackListModel get() {
    // The constructor runs before the two fields are set, so it must not use them.
    CircleBlackListModel instance = newInstance(repositoryManagerProvider.get());
    CircleBlackListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleBlackListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CircleBlackListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleBlackListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The result has only its repository manager set; mGson and mApplication stay null.
   */
  public static CircleBlackListModel newInstance(IRepositoryManager repositoryManager) {
    return new CircleBlackListModel(repositoryManager);
  }
}
