package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes ChouListModel objects for Dagger. get() passes the repository manager from its provider to
 * the constructor. It then injects Gson and Application through ChouListModel_MembersInjector's
 * static setters. The stored providers are queried on every get().
 */
public final class ChouListModel_Factory implements Factory<ChouListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChouListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChouListModel get() {
    // The object must be constructed before fields can be written, and each call produces a
    // separate model.
    ChouListModel instance = newInstance(repositoryManagerProvider.get());
    ChouListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChouListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChouListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChouListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructor only; the model's Gson and Application are left unset.
   */
  public static ChouListModel newInstance(IRepositoryManager repositoryManager) {
    return new ChouListModel(repositoryManager);
  }
}
