/*
 * Builds NoticeListModel instances for the dependency graph. get constructs the model with the
 * repository manager, then writes its Gson and Application fields through the static setters of
 * NoticeListModel_MembersInjector. The providers given at construction are stored and asked for
 * values again on every get, and create is the static way to build the factory.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeListModel_Factory implements Factory<NoticeListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NoticeListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public NoticeListModel get() {
    // The instance has to exist before its fields can be set, so construction comes first; every
    // get produces a new model.
    NoticeListModel instance = newInstance(repositoryManagerProvider.get());
    NoticeListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    NoticeListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static NoticeListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new NoticeListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model whose Gson and Application fields are still null.
   */
  public static NoticeListModel newInstance(IRepositoryManager repositoryManager) {
    return new NoticeListModel(repositoryManager);
  }
}
