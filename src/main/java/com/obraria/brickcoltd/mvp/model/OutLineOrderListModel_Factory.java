/*
 * Builds OutLineOrderListModel objects for Dagger: get() constructs the model from the repository
 * manager provider, then assigns Gson and Application via OutLineOrderListModel_MembersInjector's
 * static setters. Each get() queries all three providers afresh and returns a new model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutLineOrderListModel_Factory implements Factory<OutLineOrderListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OutLineOrderListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OutLineOrderListModel get() {
    // Constructor injection comes first because the setters below write into this instance.
    OutLineOrderListModel instance = newInstance(repositoryManagerProvider.get());
    OutLineOrderListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OutLineOrderListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * create takes the providers in the same order as the constructor: repository manager, Gson,
   * then Application.
   */
  public static OutLineOrderListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OutLineOrderListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * A model from newInstance alone lacks Gson and Application until they are injected.
   */
  public static OutLineOrderListModel newInstance(IRepositoryManager repositoryManager) {
    return new OutLineOrderListModel(repositoryManager);
  }
}
