/*
 * Creates OtherOrderReplyModel objects. get() passes the repository manager to the constructor,
 * then sets the Gson and Application fields through OtherOrderReplyModel_MembersInjector's static
 * setters. The factory keeps no instance, so each call yields a new, fully injected model.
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
public final class OtherOrderReplyModel_Factory implements Factory<OtherOrderReplyModel> {
  // The one provider used at construction; Gson and Application are supplied only after the object
  // exists.
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OtherOrderReplyModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OtherOrderReplyModel get() {
    // Field values arrive only after this line, so the constructor cannot use mGson or
    // mApplication.
    OtherOrderReplyModel instance = newInstance(repositoryManagerProvider.get());
    OtherOrderReplyModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OtherOrderReplyModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OtherOrderReplyModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OtherOrderReplyModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Static builder that takes an existing repository manager and returns a model whose fields are
  // not yet injected.
  public static OtherOrderReplyModel newInstance(IRepositoryManager repositoryManager) {
    return new OtherOrderReplyModel(repositoryManager);
  }
}
