/*
 * Dagger factory that builds a CircleNewModel in two ordered steps. First the constructor receives
 * the repository manager; then the members injector's static setters fill in Gson and Application.
 * create only stores the three providers, and nothing is built until get is called. newInstance
 * does the constructor step alone, so an instance built only through it keeps null Gson and
 * Application fields.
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
public final class CircleNewModel_Factory implements Factory<CircleNewModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleNewModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleNewModel get() {
    // The constructor runs before either field is assigned, so CircleNewModel's constructor must
    // not read mGson or mApplication.
    CircleNewModel instance = newInstance(repositoryManagerProvider.get());
    CircleNewModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleNewModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    // Every get call builds and returns a new model; this factory keeps no cached instance.
    return instance;
  }

  public static CircleNewModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleNewModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CircleNewModel newInstance(IRepositoryManager repositoryManager) {
    return new CircleNewModel(repositoryManager);
  }
}
