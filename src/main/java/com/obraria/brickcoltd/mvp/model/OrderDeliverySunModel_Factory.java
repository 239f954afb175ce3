/*
 * Creates an OrderDeliverySunModel by passing the repository manager to the constructor and then
 * setting Gson and Application through OrderDeliverySunModel_MembersInjector's static setters. The
 * three providers are kept from construction and each is asked once per get call, so every call
 * returns a new model. Keeping a single model for the life of an activity depends on the scope
 * applied around this factory.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDeliverySunModel_Factory implements Factory<OrderDeliverySunModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderDeliverySunModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OrderDeliverySunModel get() {
    // The setters need an existing instance, so the constructor runs first; the injected fields
    // are null until both setters have run.
    OrderDeliverySunModel instance = newInstance(repositoryManagerProvider.get());
    OrderDeliverySunModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderDeliverySunModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OrderDeliverySunModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderDeliverySunModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds only the bare model, so the Gson and Application fields remain null unless the caller
   * sets them.
   */
  public static OrderDeliverySunModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderDeliverySunModel(repositoryManager);
  }
}
