/*
 * Builds OutLineApplyModel objects for Dagger: get() calls newInstance with a repository manager
 * from its provider, then sets Gson and Application through OutLineApplyModel_MembersInjector's
 * static setters before returning the model. The three providers are stored once and queried again
 * on every get(), so each call yields a new model object.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutLineApplyModel_Factory implements Factory<OutLineApplyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OutLineApplyModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OutLineApplyModel get() {
    // Field setters follow construction because they write into the object newInstance returns.
    OutLineApplyModel instance = newInstance(repositoryManagerProvider.get());
    OutLineApplyModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OutLineApplyModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OutLineApplyModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OutLineApplyModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * newInstance skips field injection, so a model made only this way keeps null Gson and
   * Application until the setters run.
   */
  public static OutLineApplyModel newInstance(IRepositoryManager repositoryManager) {
    return new OutLineApplyModel(repositoryManager);
  }
}
