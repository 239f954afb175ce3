/*
 * Supplies DrawBuyModel instances through Dagger's Factory interface. get() builds the model from
 * the repository manager, then fills its Gson and Application fields using the static setters in
 * DrawBuyModel_MembersInjector. The three providers are fixed when the factory is made and are
 * asked again on every get(), so each call returns a new model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawBuyModel_Factory implements Factory<DrawBuyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DrawBuyModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DrawBuyModel get() {
    // The constructor runs before either field is written, so the DrawBuyModel constructor cannot
    // rely on the injected Gson or Application.
    DrawBuyModel instance = newInstance(repositoryManagerProvider.get());
    DrawBuyModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DrawBuyModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DrawBuyModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DrawBuyModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static DrawBuyModel newInstance(IRepositoryManager repositoryManager) {
    return new DrawBuyModel(repositoryManager);
  }
}
