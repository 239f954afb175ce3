/*
 * Supplies BrokerApplyModel instances by constructing each through newInstance with the repository
 * manager and then assigning its Gson and Application fields via the static setters in
 * BrokerApplyModel_MembersInjector. Providers are stored at construction, or through the static
 * create(), and queried again on every get(), so no instance is cached here.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrokerApplyModel_Factory implements Factory<BrokerApplyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BrokerApplyModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BrokerApplyModel get() {
    BrokerApplyModel instance = newInstance(repositoryManagerProvider.get());
    // Fields are written only after the constructor has finished, so they are null for the whole
    // constructor body.
    BrokerApplyModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BrokerApplyModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BrokerApplyModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BrokerApplyModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static BrokerApplyModel newInstance(IRepositoryManager repositoryManager) {
    return new BrokerApplyModel(repositoryManager);
  }
}
