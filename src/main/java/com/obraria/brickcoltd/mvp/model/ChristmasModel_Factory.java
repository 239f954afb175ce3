/*
 * Produces ChristmasModel objects. It first constructs the model from the repository manager
 * provider and then assigns its Gson and Application fields using ChristmasModel_MembersInjector's
 * static methods. Every get() asks all three providers again and returns a separate instance. The
 * static create() and newInstance() helpers build the factory, or a model whose fields have not
 * been set, without going through get().
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChristmasModel_Factory implements Factory<ChristmasModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChristmasModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChristmasModel get() {
    // Construction comes before field assignment, so the ChristmasModel constructor cannot depend
    // on mGson or mApplication being set.
    ChristmasModel instance = newInstance(repositoryManagerProvider.get());
    ChristmasModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChristmasModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChristmasModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChristmasModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * A model returned from here alone has both injected fields still null.
   */
  public static ChristmasModel newInstance(IRepositoryManager repositoryManager) {
    return new ChristmasModel(repositoryManager);
  }
}
