/*
 * Builds GoodsMessageListModel objects for Dagger. get() calls the constructor with a repository
 * manager from its provider. It then sets the Gson and Application fields through the static
 * setters of GoodsMessageListModel_MembersInjector. The three providers are stored when the
 * factory is made, and each get() asks every one of them for a value once.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsMessageListModel_Factory implements Factory<GoodsMessageListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GoodsMessageListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GoodsMessageListModel get() {
    // The setters write into an existing object, so construction has to come first; each call
    // returns a new model instead of a cached one.
    GoodsMessageListModel instance = newInstance(repositoryManagerProvider.get());
    GoodsMessageListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    GoodsMessageListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GoodsMessageListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new GoodsMessageListModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs only the constructor; the two injected fields of GoodsMessageListModel have no
   * initializer, so they stay null until they are set as in get().
   */
  public static GoodsMessageListModel newInstance(IRepositoryManager repositoryManager) {
    return new GoodsMessageListModel(repositoryManager);
  }
}
