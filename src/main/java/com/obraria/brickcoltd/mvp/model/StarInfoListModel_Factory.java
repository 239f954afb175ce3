/*
 * Builds a StarInfoListModel from a provided repository manager, then sets its Gson and
 * Application fields with StarInfoListModel_MembersInjector's static setters. Every call to get
 * produces a new model and requests a value from each of the three providers again.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StarInfoListModel_Factory implements Factory<StarInfoListModel> {
  /**
   * Supplies only the constructor argument; the remaining providers are used for the fields after
   * construction.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StarInfoListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public StarInfoListModel get() {
    // Fields can only be written on an existing object, so the model's mGson and mApplication are
    // null until the following two lines run.
    StarInfoListModel instance = newInstance(repositoryManagerProvider.get());
    StarInfoListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    StarInfoListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static StarInfoListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new StarInfoListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection entirely, so the returned model has null Gson and Application fields.
   */
  public static StarInfoListModel newInstance(IRepositoryManager repositoryManager) {
    return new StarInfoListModel(repositoryManager);
  }
}
