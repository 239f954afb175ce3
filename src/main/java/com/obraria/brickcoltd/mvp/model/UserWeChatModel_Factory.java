/*
 * Produces UserWeChatModel instances. The repository manager provider feeds the constructor, then
 * the Gson and Application providers fill the fields through UserWeChatModel_MembersInjector's
 * static setters. The constructor and create store the providers without querying any of them.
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
public final class UserWeChatModel_Factory implements Factory<UserWeChatModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public UserWeChatModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public UserWeChatModel get() {
    // Constructing first and injecting second means mGson and mApplication are unset while the
    // constructor runs. Every get produces a separate object with values freshly taken from the
    // providers.
    UserWeChatModel instance = newInstance(repositoryManagerProvider.get());
    UserWeChatModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    UserWeChatModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static UserWeChatModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new UserWeChatModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Corresponds to UserWeChatModel's single constructor parameter. If that constructor changes,
  // this method and its provider list must change too.
  public static UserWeChatModel newInstance(IRepositoryManager repositoryManager) {
    return new UserWeChatModel(repositoryManager);
  }
}
