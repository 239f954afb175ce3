/*
 * Dagger factory for CirclePublishStartModel. Construction and field injection happen in a fixed
 * order: newInstance passes the repository manager to the constructor, then the members injector's
 * static setters assign Gson and Application. create stores the providers without calling any of
 * them. Calling newInstance directly yields a model whose two injected fields stay null.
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
public final class CirclePublishStartModel_Factory implements Factory<CirclePublishStartModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CirclePublishStartModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CirclePublishStartModel get() {
    // The repository manager is the only constructor argument. Gson and Application are still
    // unset at this point and get assigned on the next two lines.
    CirclePublishStartModel instance = newInstance(repositoryManagerProvider.get());
    CirclePublishStartModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CirclePublishStartModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    // No caching happens here, so two get calls return two separate models.
    return instance;
  }

  public static CirclePublishStartModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CirclePublishStartModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CirclePublishStartModel newInstance(IRepositoryManager repositoryManager) {
    return new CirclePublishStartModel(repositoryManager);
  }
}
