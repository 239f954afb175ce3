/*
 * Produces UserCenterModel instances. The repository manager provider feeds the constructor, and
 * the Gson and Application providers feed the two injected fields, which are set through
 * UserCenterModel_MembersInjector's static setters. create and the constructor just keep the
 * providers; values are read only inside get.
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
public final class UserCenterModel_Factory implements Factory<UserCenterModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public UserCenterModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public UserCenterModel get() {
    // The object is built first and its fields are filled second, so the constructor must not rely
    // on mGson or mApplication. Every call to get yields a separate instance with freshly provided
    // values.
    UserCenterModel instance = newInstance(repositoryManagerProvider.get());
    UserCenterModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    UserCenterModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static UserCenterModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new UserCenterModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Mirrors UserCenterModel's one-argument constructor. Adding a constructor parameter requires a
  // matching provider here.
  public static UserCenterModel newInstance(IRepositoryManager repositoryManager) {
    return new UserCenterModel(repositoryManager);
  }
}
