/*
 * Creates SignUpDetailModel objects: get() constructs one with the repository manager from its
 * provider, then sets mGson and mApplication via the static helpers of
 * SignUpDetailModel_MembersInjector. Each get() builds a separate model and draws one value from
 * every provider.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpDetailModel_Factory implements Factory<SignUpDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SignUpDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SignUpDetailModel get() {
    // The constructor finishes before injection, so mGson and mApplication are null inside it.
    SignUpDetailModel instance = newInstance(repositoryManagerProvider.get());
    SignUpDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SignUpDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them; values are fetched in get().
   */
  public static SignUpDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SignUpDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so a model built only here keeps null mGson and mApplication.
   */
  public static SignUpDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new SignUpDetailModel(repositoryManager);
  }
}
