package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces ChangePhoneModel objects for Dagger. get() constructs the model with the repository
 * manager from its provider. It then writes Gson and Application through
 * ChangePhoneModel_MembersInjector's static setters. Each provider is queried once per get() call.
 */
public final class ChangePhoneModel_Factory implements Factory<ChangePhoneModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChangePhoneModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChangePhoneModel get() {
    // Constructor injection must precede the field setters, which need a live object; a new model
    // is built on each call.
    ChangePhoneModel instance = newInstance(repositoryManagerProvider.get());
    ChangePhoneModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChangePhoneModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChangePhoneModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChangePhoneModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the model from a repository manager alone; Gson and Application remain null.
   */
  public static ChangePhoneModel newInstance(IRepositoryManager repositoryManager) {
    return new ChangePhoneModel(repositoryManager);
  }
}
