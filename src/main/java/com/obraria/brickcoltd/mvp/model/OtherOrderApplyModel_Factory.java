/*
 * Produces OtherOrderApplyModel instances. It calls the constructor with the repository manager,
 * then sets the Gson and Application fields through OtherOrderApplyModel_MembersInjector's static
 * methods before returning the object. Nothing is cached here, so every get() yields a new model
 * built from fresh provider lookups.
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
public final class OtherOrderApplyModel_Factory implements Factory<OtherOrderApplyModel> {
  // The only provider whose value reaches the constructor; the Gson and Application providers are
  // read after the object exists.
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OtherOrderApplyModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OtherOrderApplyModel get() {
    // The object exists here, but its injected fields are still null until the next two calls, so
    // the constructor must not depend on them.
    OtherOrderApplyModel instance = newInstance(repositoryManagerProvider.get());
    OtherOrderApplyModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OtherOrderApplyModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OtherOrderApplyModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OtherOrderApplyModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Static so a caller can build the model from a repository manager it already holds, without
  // creating a factory.
  public static OtherOrderApplyModel newInstance(IRepositoryManager repositoryManager) {
    return new OtherOrderApplyModel(repositoryManager);
  }
}
