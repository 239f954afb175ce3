/*
 * Sets Gson and Application on an OrderTrueModel that has already been constructed. injectMembers
 * draws from the two stored providers. OrderTrueModel_Factory calls the static setters directly,
 * so both paths assign the same fields in the same order.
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
public final class OrderTrueModel_MembersInjector implements MembersInjector<OrderTrueModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderTrueModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderTrueModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderTrueModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderTrueModel instance) {
    // Gson is set first, then Application. The providers are asked again on every call.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OrderTrueModel instance, Gson mGson) {
    // A direct write to the package-private field. A null value is stored without complaint.
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderTrueModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
