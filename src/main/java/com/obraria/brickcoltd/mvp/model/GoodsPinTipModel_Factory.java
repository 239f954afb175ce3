/*
 * Builds GoodsPinTipModel objects for Dagger. get() runs the constructor with a repository manager
 * from its provider. It then sets the Gson and Application fields through the static setters of
 * GoodsPinTipModel_MembersInjector. The providers are fixed at construction, and every get() call
 * takes one value from each of them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsPinTipModel_Factory implements Factory<GoodsPinTipModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GoodsPinTipModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GoodsPinTipModel get() {
    // Field setters need an existing object, so the constructor runs first; each call produces a
    // separate model.
    GoodsPinTipModel instance = newInstance(repositoryManagerProvider.get());
    GoodsPinTipModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    GoodsPinTipModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GoodsPinTipModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new GoodsPinTipModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Leaves mGson and mApplication null, since those fields have no initializer; a caller using
   * this alone must set them afterwards.
   */
  public static GoodsPinTipModel newInstance(IRepositoryManager repositoryManager) {
    return new GoodsPinTipModel(repositoryManager);
  }
}
