/*
 * Produces PrizePeploListModel objects: get() constructs one with the repository manager from its
 * provider, then uses the static methods of PrizePeploListModel_MembersInjector to set mGson and
 * mApplication. Every call returns a new model and queries each of the three providers once.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrizePeploListModel_Factory implements Factory<PrizePeploListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PrizePeploListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PrizePeploListModel get() {
    // Construction comes first, so the injected fields are null during the constructor and are
    // filled only by the next two lines.
    PrizePeploListModel instance = newInstance(repositoryManagerProvider.get());
    PrizePeploListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PrizePeploListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Keeps the three providers without calling them; values are fetched lazily in get().
   */
  public static PrizePeploListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PrizePeploListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * No field injection happens here, so mGson and mApplication remain null on a model built only
   * through this method.
   */
  public static PrizePeploListModel newInstance(IRepositoryManager repositoryManager) {
    return new PrizePeploListModel(repositoryManager);
  }
}
