/*
 * Dagger factory for CirclePublishModel. get calls the constructor with the repository manager
 * first, then assigns Gson and Application through CirclePublishModel_MembersInjector's static
 * setters. create only wraps the three providers for later use. newInstance covers the constructor
 * alone and leaves both injected fields null until something else sets them.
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
public final class CirclePublishModel_Factory implements Factory<CirclePublishModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CirclePublishModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CirclePublishModel get() {
    // Field injection has to come after construction, so the CirclePublishModel constructor can
    // rely only on the repository manager.
    CirclePublishModel instance = newInstance(repositoryManagerProvider.get());
    CirclePublishModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CirclePublishModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    // This returns a fresh model on every call; the factory itself keeps no state beyond the
    // providers.
    return instance;
  }

  public static CirclePublishModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CirclePublishModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CirclePublishModel newInstance(IRepositoryManager repositoryManager) {
    return new CirclePublishModel(repositoryManager);
  }
}
