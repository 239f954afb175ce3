/*
 * Assigns Gson and Application onto an OrderSureModel that has already been built. injectMembers
 * draws from the stored providers. OrderSureModel_Factory calls the two static setters directly
 * after its constructor step, so both paths write the same two fields.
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
public final class OrderSureModel_MembersInjector implements MembersInjector<OrderSureModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderSureModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderSureModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderSureModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderSureModel instance) {
    // Gson is set before Application, in the same order OrderSureModel_Factory uses.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OrderSureModel instance, Gson mGson) {
    // Writes the package-private field directly, which only works from inside this package. A null
    // argument is stored unchanged.
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderSureModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
