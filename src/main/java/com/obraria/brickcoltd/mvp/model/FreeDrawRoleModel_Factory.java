/*
 * Builds FreeDrawRoleModel objects for Dagger. get() first constructs the model through
 * newInstance with a repository manager from its provider. It then fills the model's Gson and
 * Application fields through the static setters of FreeDrawRoleModel_MembersInjector. The three
 * providers are fixed when the factory is created, and each get() call pulls one value from each
 * of them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreeDrawRoleModel_Factory implements Factory<FreeDrawRoleModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FreeDrawRoleModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FreeDrawRoleModel get() {
    // The constructor must run before the field setters, because they write into an existing
    // object; every get() call builds a fresh model, so two calls give two distinct instances.
    FreeDrawRoleModel instance = newInstance(repositoryManagerProvider.get());
    FreeDrawRoleModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    FreeDrawRoleModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FreeDrawRoleModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FreeDrawRoleModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs here, so a caller using this directly must still set mGson and
   * mApplication itself, as get() does.
   */
  public static FreeDrawRoleModel newInstance(IRepositoryManager repositoryManager) {
    return new FreeDrawRoleModel(repositoryManager);
  }
}
