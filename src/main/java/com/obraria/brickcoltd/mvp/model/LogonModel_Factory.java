/*
 * Creates LogonModel for Dagger. It constructs it with the repository manager, then assigns Gson
 * and Application through LogonModel_MembersInjector. Every get() asks all three providers again,
 * so repeated instances come only from how those providers are scoped.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogonModel_Factory implements Factory<LogonModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LogonModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * The fields can only be set once newInstance has produced the object, so the model is complete
   * only after both inject calls.
   */
  @Override
  public LogonModel get() {
    LogonModel instance = newInstance(repositoryManagerProvider.get());
    LogonModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    LogonModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Holds the providers without calling them; resolution waits for get().
   */
  public static LogonModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LogonModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the model without field injection, so mGson and mApplication start out null.
   */
  public static LogonModel newInstance(IRepositoryManager repositoryManager) {
    return new LogonModel(repositoryManager);
  }
}
