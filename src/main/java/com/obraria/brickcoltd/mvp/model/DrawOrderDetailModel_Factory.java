/*
 * Builds DrawOrderDetailModel instances for Dagger. get() constructs the model from the repository
 * manager and then assigns Gson and Application through DrawOrderDetailModel_MembersInjector. The
 * providers captured by the constructor or by create() are queried on every call, and no instance
 * is kept between calls.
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
public final class DrawOrderDetailModel_Factory implements Factory<DrawOrderDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DrawOrderDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DrawOrderDetailModel get() {
    // The constructor needs only the repository manager. The two field values are set after the
    // object exists, so the constructor body never sees them.
    DrawOrderDetailModel instance = newInstance(repositoryManagerProvider.get());
    DrawOrderDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DrawOrderDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DrawOrderDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DrawOrderDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // This builds a model without field injection; callers that use it directly must apply both
  // setters themselves.
  public static DrawOrderDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new DrawOrderDetailModel(repositoryManager);
  }
}
