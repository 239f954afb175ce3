/*
 * Builds VideoModel instances. The repository manager provider is passed to VideoModel's
 * one-argument constructor, and the Gson and Application providers then set its mGson and
 * mApplication fields through VideoModel_MembersInjector's static setters. Nothing is read from
 * the providers until get.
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
public final class VideoModel_Factory implements Factory<VideoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public VideoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public VideoModel get() {
    // The setters run after the constructor, so those fields are null during construction. Each
    // get returns a fresh instance built from fresh provider values.
    VideoModel instance = newInstance(repositoryManagerProvider.get());
    VideoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    VideoModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static VideoModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new VideoModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Requires VideoModel to keep a constructor taking a single IRepositoryManager.
  public static VideoModel newInstance(IRepositoryManager repositoryManager) {
    return new VideoModel(repositoryManager);
  }
}
