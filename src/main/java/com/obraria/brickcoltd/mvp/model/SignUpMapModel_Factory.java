package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a SignUpMapModel from a provided repository manager, then fills its Gson and Application
 * fields using SignUpMapModel_MembersInjector's static setters. Every get call builds a fresh
 * model and pulls from each of the three providers.
 */
public final class SignUpMapModel_Factory implements Factory<SignUpMapModel> {
  /**
   * Only this provider reaches the constructor; the other two are read after the instance exists.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SignUpMapModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SignUpMapModel get() {
    // The fields can only be set once the object exists, so they remain null until the next two
    // lines finish.
    SignUpMapModel instance = newInstance(repositoryManagerProvider.get());
    SignUpMapModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SignUpMapModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SignUpMapModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SignUpMapModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so a model built here keeps mGson and mApplication as null.
   */
  public static SignUpMapModel newInstance(IRepositoryManager repositoryManager) {
    return new SignUpMapModel(repositoryManager);
  }
}
