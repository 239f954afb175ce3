/*
 * Supplies CircleListModel objects to dagger through constructor plus field injection. get() calls
 * newInstance with the repository manager, then sets Gson and Application through the static
 * methods of CircleListModel_MembersInjector. Every get() call builds a new model and asks each
 * provider again, so sharing one instance depends on the code that wraps this factory.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleListModel_Factory implements Factory<CircleListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleListModel get() {
    // The order matters: the constructor cannot see mGson or mApplication, which are written only
    // after it returns.
    CircleListModel instance = newInstance(repositoryManagerProvider.get());
    CircleListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CircleListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CircleListModel newInstance(IRepositoryManager repositoryManager) {
    return new CircleListModel(repositoryManager);
  }
}
