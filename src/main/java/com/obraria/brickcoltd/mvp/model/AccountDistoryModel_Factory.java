/*
 * Produces AccountDistoryModel objects for injection: get() first runs the constructor with the
 * repository manager, then sets mGson and mApplication through
 * AccountDistoryModel_MembersInjector, so callers get an instance with every dependency in place.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDistoryModel_Factory implements Factory<AccountDistoryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AccountDistoryModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AccountDistoryModel get() {
    // The object must exist before its fields can be written, so construction comes first; every
    // get() call returns a fresh instance.
    AccountDistoryModel instance = newInstance(repositoryManagerProvider.get());
    AccountDistoryModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AccountDistoryModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static helper that wraps the three providers in a new factory.
   */
  public static AccountDistoryModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AccountDistoryModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only runs the constructor, so the Gson and Application fields are still null on the returned
   * object.
   */
  public static AccountDistoryModel newInstance(IRepositoryManager repositoryManager) {
    return new AccountDistoryModel(repositoryManager);
  }
}
