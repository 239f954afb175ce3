/*
 * Builds DrawDetailModel instances through Dagger's Factory contract. get() calls the constructor
 * with the repository manager, then sets Gson and Application through
 * DrawDetailModel_MembersInjector. create() and the public constructor are equivalent, and
 * newInstance() builds a model without setting those fields.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DrawDetailModel_Factory implements Factory<DrawDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DrawDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DrawDetailModel get() {
    // Construction comes first because the fields need an object to live in. Until the next two
    // lines run, mGson and mApplication on this instance still hold nothing injected.
    DrawDetailModel instance = newInstance(repositoryManagerProvider.get());
    DrawDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DrawDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DrawDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DrawDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static DrawDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new DrawDetailModel(repositoryManager);
  }
}
