/*
 * Creates ChouOrderDetaailModel instances for Dagger. get() takes a repository manager from its
 * provider and builds the model with it, then sets the Gson and Application fields through the
 * static setters of ChouOrderDetaailModel_MembersInjector. The three providers are kept for the
 * factory's lifetime and queried again on every get(), and nothing here caches, so each call
 * returns a new model. create() builds the factory itself, and newInstance() gives a model without
 * its fields set.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChouOrderDetaailModel_Factory implements Factory<ChouOrderDetaailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChouOrderDetaailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChouOrderDetaailModel get() {
    // The constructor runs before either field is assigned, so it must not read mGson or
    // mApplication; they only become non-null after the two setter calls below.
    ChouOrderDetaailModel instance = newInstance(repositoryManagerProvider.get());
    ChouOrderDetaailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChouOrderDetaailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChouOrderDetaailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChouOrderDetaailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor dependency is passed here, and the returned model still has null mGson
   * and mApplication until a members injector fills them.
   */
  public static ChouOrderDetaailModel newInstance(IRepositoryManager repositoryManager) {
    return new ChouOrderDetaailModel(repositoryManager);
  }
}
