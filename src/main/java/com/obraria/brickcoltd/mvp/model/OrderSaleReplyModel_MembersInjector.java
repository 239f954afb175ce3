/*
 * Sets the two field-injected dependencies, Gson and Application, on an OrderSaleReplyModel that
 * Dagger has already built. injectMembers pulls one value from each stored provider and passes it
 * to the matching static setter. Those setters can also be called on their own by code that
 * already holds the values.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderSaleReplyModel_MembersInjector implements MembersInjector<OrderSaleReplyModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderSaleReplyModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderSaleReplyModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderSaleReplyModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderSaleReplyModel instance) {
    // Gson is assigned before Application. Each call asks both providers again, so whether the
    // instance gets shared or fresh objects depends on how those providers are bound.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OrderSaleReplyModel instance, Gson mGson) {
    // There is no null check, so a null Gson is stored as is.
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderSaleReplyModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
