/*
 * Builds an OrderDeliveryEditAddressModel in two steps: the constructor receives the repository
 * manager, then OrderDeliveryEditAddressModel_MembersInjector's static setters fill the Gson and
 * Application fields. The three providers are kept from construction and each is asked once per
 * get call. Every call returns a new model, so sharing one model across a screen depends on the
 * scope that wraps this factory.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDeliveryEditAddressModel_Factory implements Factory<OrderDeliveryEditAddressModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderDeliveryEditAddressModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OrderDeliveryEditAddressModel get() {
    // Construction must come first because both setters write to this instance; until they run,
    // its injected fields are null.
    OrderDeliveryEditAddressModel instance = newInstance(repositoryManagerProvider.get());
    OrderDeliveryEditAddressModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderDeliveryEditAddressModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OrderDeliveryEditAddressModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderDeliveryEditAddressModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static OrderDeliveryEditAddressModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderDeliveryEditAddressModel(repositoryManager);
  }
}
