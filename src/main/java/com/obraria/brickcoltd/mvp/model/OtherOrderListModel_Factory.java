/*
 * Builds OtherOrderListModel instances. The constructor receives the repository manager, and the
 * Gson and Application fields are set afterward through OtherOrderListModel_MembersInjector's
 * static setters. Every get() creates a new object and re-reads all three providers.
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
public final class OtherOrderListModel_Factory implements Factory<OtherOrderListModel> {
  // Feeds the constructor; Gson and Application reach the model only through field writes after it
  // is built.
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OtherOrderListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OtherOrderListModel get() {
    // The model is constructed before any field is set, so its constructor sees mGson and
    // mApplication as null.
    OtherOrderListModel instance = newInstance(repositoryManagerProvider.get());
    OtherOrderListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OtherOrderListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OtherOrderListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OtherOrderListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Lets a caller build the model from a repository manager directly; the object returned by this
  // method has no injected fields.
  public static OtherOrderListModel newInstance(IRepositoryManager repositoryManager) {
    return new OtherOrderListModel(repositoryManager);
  }
}
