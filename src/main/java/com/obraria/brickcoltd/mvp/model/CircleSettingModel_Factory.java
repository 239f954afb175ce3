/*
 * Dagger factory for CircleSettingModel. get builds the model through its constructor with the
 * repository manager, then assigns Gson and Application through
 * CircleSettingModel_MembersInjector's static setters. create holds the three providers until get
 * is called. newInstance runs only the constructor, leaving both injected fields null.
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
public final class CircleSettingModel_Factory implements Factory<CircleSettingModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleSettingModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleSettingModel get() {
    // The repository manager goes in at construction. The two field injections that follow assume
    // the constructor has already completed, so the constructor cannot see those fields yet.
    CircleSettingModel instance = newInstance(repositoryManagerProvider.get());
    CircleSettingModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleSettingModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    // Every call returns a newly built model; this factory never reuses a previous one.
    return instance;
  }

  public static CircleSettingModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleSettingModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CircleSettingModel newInstance(IRepositoryManager repositoryManager) {
    return new CircleSettingModel(repositoryManager);
  }
}
