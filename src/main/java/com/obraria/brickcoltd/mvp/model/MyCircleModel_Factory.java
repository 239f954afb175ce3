/*
 * Builds MyCircleModel for injection. get() calls the constructor with the repository manager
 * through newInstance, then sets Gson and Application through MyCircleModel_MembersInjector's
 * static setters. Because the fields are filled only after construction, the constructor cannot
 * use them.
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
public final class MyCircleModel_Factory implements Factory<MyCircleModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyCircleModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyCircleModel get() {
    // Each call to get() takes one value from each provider and returns a new model, since the
    // factory itself stores no instance.
    MyCircleModel instance = newInstance(repositoryManagerProvider.get());
    MyCircleModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MyCircleModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyCircleModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyCircleModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Creates the model with only its constructor dependency; a caller that uses this directly must
  // inject the two fields itself.
  public static MyCircleModel newInstance(IRepositoryManager repositoryManager) {
    return new MyCircleModel(repositoryManager);
  }
}
