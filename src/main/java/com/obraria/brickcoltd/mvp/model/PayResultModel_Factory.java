/*
 * Builds PayResultModel objects on request: get takes an IRepositoryManager from its provider,
 * constructs the model with it, and then fills the Gson and Application fields through the static
 * setters of PayResultModel_MembersInjector. The three providers are stored at construction and
 * queried again on each get, so this factory caches nothing and each call returns a new model.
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
public final class PayResultModel_Factory implements Factory<PayResultModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PayResultModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PayResultModel get() {
    // Construction comes first because the field setters need an existing instance, so the model's
    // constructor runs before either field is set.
    PayResultModel instance = newInstance(repositoryManagerProvider.get());
    PayResultModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PayResultModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PayResultModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PayResultModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static PayResultModel newInstance(IRepositoryManager repositoryManager) {
    return new PayResultModel(repositoryManager);
  }
}
