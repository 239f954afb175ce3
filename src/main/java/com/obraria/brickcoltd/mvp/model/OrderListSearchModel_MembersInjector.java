/*
 * Fills the two injected fields of an existing OrderListSearchModel from providers. This happens
 * either all at once through injectMembers or field by field through the static helpers that the
 * factory calls.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListSearchModel_MembersInjector implements MembersInjector<OrderListSearchModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderListSearchModel_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderListSearchModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderListSearchModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Pulls one value from each provider per call and writes Gson before Application, the same order
   * the factory uses.
   */
  @Override
  public void injectMembers(OrderListSearchModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-private field directly, which only works because this class is in the same
   * package as the model.
   */
  public static void injectMGson(OrderListSearchModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * Replaces any value already in the field, so calling it twice leaves the second Application.
   */
  public static void injectMApplication(OrderListSearchModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
