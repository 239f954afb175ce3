/*
 * Builds UserDesModel instances. The repository manager provider is passed to the constructor,
 * then the Gson and Application providers supply the two fields through
 * UserDesModel_MembersInjector's static setters. Storing providers in the constructor or create
 * queries none of them.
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
public final class UserDesModel_Factory implements Factory<UserDesModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public UserDesModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public UserDesModel get() {
    // Field setters run only after construction, so UserDesModel's constructor sees both injected
    // fields as null. A new instance and new provider values are produced on each get.
    UserDesModel instance = newInstance(repositoryManagerProvider.get());
    UserDesModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    UserDesModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static UserDesModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new UserDesModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Matches UserDesModel's single IRepositoryManager constructor parameter. A change to that
  // constructor must be reflected here.
  public static UserDesModel newInstance(IRepositoryManager repositoryManager) {
    return new UserDesModel(repositoryManager);
  }
}
