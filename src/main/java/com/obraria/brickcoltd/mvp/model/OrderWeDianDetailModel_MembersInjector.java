/*
 * Assigns Gson and Application onto an OrderWeDianDetailModel that already exists. injectMembers
 * pulls one value from each stored provider. OrderWeDianDetailModel_Factory calls the same static
 * setters directly, so both paths produce the same field state.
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
public final class OrderWeDianDetailModel_MembersInjector implements MembersInjector<OrderWeDianDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderWeDianDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderWeDianDetailModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderWeDianDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderWeDianDetailModel instance) {
    // Gson is set before Application. Both providers are asked again on every call.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OrderWeDianDetailModel instance, Gson mGson) {
    // Direct assignment to the package-private field. There is no null check, so a null argument
    // is stored.
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderWeDianDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
