/*
 * Builds MyCartModel for injection by combining constructor injection of the repository manager
 * with field injection of Gson and Application. get() creates the model through newInstance and
 * then fills both fields through the static setters of MyCartModel_MembersInjector. The fields are
 * therefore set only after the constructor returns, so the constructor must not rely on them.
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
public final class MyCartModel_Factory implements Factory<MyCartModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyCartModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyCartModel get() {
    // Each call asks every provider once and returns a new model, because this class keeps no
    // instance of its own.
    MyCartModel instance = newInstance(repositoryManagerProvider.get());
    MyCartModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MyCartModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyCartModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyCartModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static MyCartModel newInstance(IRepositoryManager repositoryManager) {
    return new MyCartModel(repositoryManager);
  }
}
