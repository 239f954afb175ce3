package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ChangeLanguageModel objects to Dagger. get() passes the repository manager from its
 * provider to the constructor. It then sets Gson and Application through
 * ChangeLanguageModel_MembersInjector's static setters, in that order. The providers given to the
 * constructor or to create() are kept and queried on every get().
 */
public final class ChangeLanguageModel_Factory implements Factory<ChangeLanguageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChangeLanguageModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChangeLanguageModel get() {
    // The instance must exist before field injection, so the constructor call comes first; every
    // get() returns a new object.
    ChangeLanguageModel instance = newInstance(repositoryManagerProvider.get());
    ChangeLanguageModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChangeLanguageModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChangeLanguageModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChangeLanguageModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips the providers entirely; the result has its injected fields unset.
   */
  public static ChangeLanguageModel newInstance(IRepositoryManager repositoryManager) {
    return new ChangeLanguageModel(repositoryManager);
  }
}
