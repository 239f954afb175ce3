/*
 * Builds NewGoodsListModel instances for the dependency graph. get constructs the model with the
 * repository manager, then sets its Gson and Application fields through
 * NewGoodsListModel_MembersInjector's static setters. All three providers are kept from
 * construction and queried again on each get, and create is the static way to build the factory.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewGoodsListModel_Factory implements Factory<NewGoodsListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NewGoodsListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public NewGoodsListModel get() {
    // The instance must exist before its fields can be written, so construction comes first; every
    // get call produces a fresh model.
    NewGoodsListModel instance = newInstance(repositoryManagerProvider.get());
    NewGoodsListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    NewGoodsListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static NewGoodsListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new NewGoodsListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model whose Gson and Application fields are still unset.
   */
  public static NewGoodsListModel newInstance(IRepositoryManager repositoryManager) {
    return new NewGoodsListModel(repositoryManager);
  }
}
