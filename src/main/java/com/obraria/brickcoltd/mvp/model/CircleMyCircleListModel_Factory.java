/*
 * Creates CircleMyCircleListModel objects for dagger. get() constructs one through newInstance
 * with the repository manager, then writes Gson and Application through the static setters of
 * CircleMyCircleListModel_MembersInjector. Every get() makes a new model and queries each provider
 * again; whether one instance is shared is decided by whatever wraps this factory.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleMyCircleListModel_Factory
    implements Factory<CircleMyCircleListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleMyCircleListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleMyCircleListModel get() {
    // Field values can be written only once the object exists. A model built by newInstance alone
    // keeps a null Gson and Application until the setters run.
    CircleMyCircleListModel instance = newInstance(repositoryManagerProvider.get());
    CircleMyCircleListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleMyCircleListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CircleMyCircleListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleMyCircleListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CircleMyCircleListModel newInstance(IRepositoryManager repositoryManager) {
    return new CircleMyCircleListModel(repositoryManager);
  }
}
