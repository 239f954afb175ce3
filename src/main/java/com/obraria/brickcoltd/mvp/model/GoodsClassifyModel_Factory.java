/*
 * Builds GoodsClassifyModel objects for Dagger. get() runs the constructor with a repository
 * manager from its provider. It then sets the model's Gson and Application fields through the
 * static setters of GoodsClassifyModel_MembersInjector. The providers are fixed when the factory
 * is created, and each get() call asks every one of them for a value once.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsClassifyModel_Factory implements Factory<GoodsClassifyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GoodsClassifyModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GoodsClassifyModel get() {
    // Construction has to come before field injection, since the setters assign into an existing
    // object; each call returns a new model.
    GoodsClassifyModel instance = newInstance(repositoryManagerProvider.get());
    GoodsClassifyModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    GoodsClassifyModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GoodsClassifyModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new GoodsClassifyModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Both injected fields of GoodsClassifyModel have no initializer, so a model made only through
   * this method holds null in them until someone sets them.
   */
  public static GoodsClassifyModel newInstance(IRepositoryManager repositoryManager) {
    return new GoodsClassifyModel(repositoryManager);
  }
}
