/*
 * Creates DrawCartModel objects for Dagger. Each get() pulls a repository manager to run the
 * constructor, then pulls Gson and Application and assigns them through
 * DrawCartModel_MembersInjector's static setters. The factory keeps no instance, so scoping the
 * result to an activity happens outside this class.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawCartModel_Factory implements Factory<DrawCartModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DrawCartModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DrawCartModel get() {
    // The fields are assigned only after construction, so the DrawCartModel constructor cannot see
    // the injected values; moving the setter calls earlier is impossible without an instance.
    DrawCartModel instance = newInstance(repositoryManagerProvider.get());
    DrawCartModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DrawCartModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DrawCartModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DrawCartModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static DrawCartModel newInstance(IRepositoryManager repositoryManager) {
    return new DrawCartModel(repositoryManager);
  }
}
