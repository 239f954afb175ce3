/*
 * Creates OtherOrderDetailModel objects. get() passes the repository manager to the constructor,
 * then writes the Gson and Application fields through OtherOrderDetailModel_MembersInjector's
 * static setters. Each call returns a separate, fully injected object, because this factory keeps
 * only providers and never the models it builds.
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
public final class OtherOrderDetailModel_Factory implements Factory<OtherOrderDetailModel> {
  // Supplies the single constructor argument; the other two providers are used only for field
  // writes after construction.
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OtherOrderDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OtherOrderDetailModel get() {
    // Construction comes first and field injection second, so mGson and mApplication are null
    // while the constructor runs.
    OtherOrderDetailModel instance = newInstance(repositoryManagerProvider.get());
    OtherOrderDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OtherOrderDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OtherOrderDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OtherOrderDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Static entry point that builds a model from a given repository manager, without fields
  // injected and without a factory instance.
  public static OtherOrderDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new OtherOrderDetailModel(repositoryManager);
  }
}
