/*
 * Creates OutLineOrderDetailModel objects for Dagger: get() constructs one from the repository
 * manager provider, then fills Gson and Application through
 * OutLineOrderDetailModel_MembersInjector's static setters and returns it. All three providers are
 * fixed at construction and queried anew on every get(), so each call builds a separate model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutLineOrderDetailModel_Factory implements Factory<OutLineOrderDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OutLineOrderDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OutLineOrderDetailModel get() {
    // The field setters depend on this instance existing, so construction has to come first.
    OutLineOrderDetailModel instance = newInstance(repositoryManagerProvider.get());
    OutLineOrderDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OutLineOrderDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OutLineOrderDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OutLineOrderDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Models obtained only from newInstance have null Gson and Application until the two setters are
   * applied.
   */
  public static OutLineOrderDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new OutLineOrderDetailModel(repositoryManager);
  }
}
