/*
 * Builds UserNickModel instances. The repository manager provider goes into the constructor, and
 * the Gson and Application providers are applied to fields afterwards through
 * UserNickModel_MembersInjector's static setters. Providers are only stored here and are read
 * inside get.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserNickModel_Factory implements Factory<UserNickModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public UserNickModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public UserNickModel get() {
    // Because construction precedes field setting, the constructor cannot use mGson or
    // mApplication. Each get creates a distinct instance and queries all three providers again.
    UserNickModel instance = newInstance(repositoryManagerProvider.get());
    UserNickModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    UserNickModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static UserNickModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new UserNickModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Mirrors the one-argument UserNickModel constructor. A new constructor parameter would need a
  // matching provider here and in create.
  public static UserNickModel newInstance(IRepositoryManager repositoryManager) {
    return new UserNickModel(repositoryManager);
  }
}
