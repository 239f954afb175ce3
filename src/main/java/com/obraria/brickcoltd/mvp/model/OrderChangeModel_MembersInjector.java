/*
 * Sets the Gson and Application fields of an OrderChangeModel from two providers held since
 * construction. injectMembers fetches one value from each provider and hands it to the static
 * setters, Gson first. OrderChangeModel_Factory calls those setters directly after it constructs a
 * model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderChangeModel_MembersInjector implements MembersInjector<OrderChangeModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderChangeModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderChangeModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderChangeModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderChangeModel instance) {
    // Every call asks the provider anew, so whether the same Gson is reused depends on the
    // provider.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OrderChangeModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderChangeModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
