/*
 * Builds NewCircleListModel instances for the dependency graph. get constructs the model with the
 * repository manager, then writes its Gson and Application fields through the static setters of
 * NewCircleListModel_MembersInjector. The three providers are stored at construction and asked for
 * values again on every get. create is the static entry point for building the factory from them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewCircleListModel_Factory implements Factory<NewCircleListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NewCircleListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public NewCircleListModel get() {
    // Constructor injection has to come first, because the fields can only be set on an existing
    // instance; each get builds a new model.
    NewCircleListModel instance = newInstance(repositoryManagerProvider.get());
    NewCircleListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    NewCircleListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static NewCircleListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new NewCircleListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructs the model without setting its injected fields, so the caller must still set Gson
   * and Application.
   */
  public static NewCircleListModel newInstance(IRepositoryManager repositoryManager) {
    return new NewCircleListModel(repositoryManager);
  }
}
