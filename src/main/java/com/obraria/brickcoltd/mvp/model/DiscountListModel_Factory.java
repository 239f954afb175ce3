/*
 * Creates DiscountListModel instances. get() constructs the model through newInstance with the
 * repository manager from its provider. It then writes Gson and Application using
 * DiscountListModel_MembersInjector's static setters. This ordering means the model's fields are
 * null until get() finishes. The static create method only wraps the public constructor.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscountListModel_Factory implements Factory<DiscountListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DiscountListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DiscountListModel get() {
    // Every call queries all three providers again and returns a new model; nothing is cached in
    // this factory.
    DiscountListModel instance = newInstance(repositoryManagerProvider.get());
    DiscountListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DiscountListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DiscountListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DiscountListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static DiscountListModel newInstance(IRepositoryManager repositoryManager) {
    return new DiscountListModel(repositoryManager);
  }
}
