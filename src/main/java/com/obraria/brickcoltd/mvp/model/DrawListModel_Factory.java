/*
 * Produces DrawListModel objects for Dagger. get() first builds the model from the repository
 * manager, then assigns Gson and Application through DrawListModel_MembersInjector. Because every
 * provider is asked again on each get(), two calls return two distinct models.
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
public final class DrawListModel_Factory implements Factory<DrawListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DrawListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DrawListModel get() {
    // Field injection has to follow construction: the DrawListModel constructor runs before mGson
    // and mApplication are assigned.
    DrawListModel instance = newInstance(repositoryManagerProvider.get());
    DrawListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DrawListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DrawListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DrawListModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // This builds a model with only its constructor dependency; a caller using it directly must also
  // run the two injector setters or the fields stay unset.
  public static DrawListModel newInstance(IRepositoryManager repositoryManager) {
    return new DrawListModel(repositoryManager);
  }
}
