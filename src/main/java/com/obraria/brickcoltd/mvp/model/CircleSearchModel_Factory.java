package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CircleSearchModel through its constructor and then sets mGson and mApplication through
 * the members injector.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CircleSearchModel_Factory implements Factory<CircleSearchModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleSearchModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleSearchModel get() {
    // The repository manager must go to the constructor, because every request method reaches
    // Retrofit through it.
    CircleSearchModel instance = newInstance(repositoryManagerProvider.get());
    // Field injection comes after construction, so the constructor must not rely on these fields.
    CircleSearchModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleSearchModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CircleSearchModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleSearchModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // This uses the constructor alone, so the injected fields stay null.
  public static CircleSearchModel newInstance(IRepositoryManager repositoryManager) {
    return new CircleSearchModel(repositoryManager);
  }
}
