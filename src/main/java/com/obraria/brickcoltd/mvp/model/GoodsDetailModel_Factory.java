/*
 * Builds GoodsDetailModel objects for Dagger. get() creates the model through newInstance with a
 * repository manager from its provider. It then sets the Gson and Application fields through the
 * static setters of GoodsDetailModel_MembersInjector. The providers are fixed at construction, and
 * each get() call takes one value from each of them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsDetailModel_Factory implements Factory<GoodsDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GoodsDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GoodsDetailModel get() {
    // The model must exist before its fields can be assigned, so the constructor runs first; each
    // call yields a separate instance.
    GoodsDetailModel instance = newInstance(repositoryManagerProvider.get());
    GoodsDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    GoodsDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GoodsDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new GoodsDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection: a model made only here has null mGson and mApplication until they are
   * set, as get() does next.
   */
  public static GoodsDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new GoodsDetailModel(repositoryManager);
  }
}
