/*
 * Sets the Gson and Application fields of an OrderDeliveryEditAddressModel from providers held
 * since construction. injectMembers pulls one value from each provider and passes it to the
 * matching static setter, Gson first and Application second. OrderDeliveryEditAddressModel_Factory
 * calls the same setters directly after creating a model, so both paths share them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDeliveryEditAddressModel_MembersInjector implements MembersInjector<OrderDeliveryEditAddressModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderDeliveryEditAddressModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderDeliveryEditAddressModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderDeliveryEditAddressModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderDeliveryEditAddressModel instance) {
    // Each call asks the providers again; the values set depend on how each provider is scoped.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OrderDeliveryEditAddressModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderDeliveryEditAddressModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
