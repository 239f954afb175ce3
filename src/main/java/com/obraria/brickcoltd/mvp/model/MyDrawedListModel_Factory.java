/*
 * Builds MyDrawedListModel for injection by giving the repository manager to the constructor
 * through newInstance and then filling Gson and Application through
 * MyDrawedListModel_MembersInjector's static setters. Construction comes first, so neither field
 * is available inside the constructor. The providers are kept from creation and read again on
 * every get().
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
public final class MyDrawedListModel_Factory implements Factory<MyDrawedListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyDrawedListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyDrawedListModel get() {
    // Each call takes one value from each provider and returns a new model. Any sharing of one
    // instance is left to the code that holds this factory.
    MyDrawedListModel instance = newInstance(repositoryManagerProvider.get());
    MyDrawedListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MyDrawedListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyDrawedListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyDrawedListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Runs only the constructor; a caller using this directly must set the Gson and Application
  // fields itself.
  public static MyDrawedListModel newInstance(IRepositoryManager repositoryManager) {
    return new MyDrawedListModel(repositoryManager);
  }
}
