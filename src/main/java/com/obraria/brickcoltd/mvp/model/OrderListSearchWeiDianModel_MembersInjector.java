/*
 * Writes Gson and Application into an already constructed OrderListSearchWeiDianModel.
 * injectMembers does both from its stored providers, and the static helpers let the factory do one
 * field at a time.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListSearchWeiDianModel_MembersInjector implements MembersInjector<OrderListSearchWeiDianModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  /**
   * Holds the providers only; nothing is read until injectMembers runs.
   */
  public OrderListSearchWeiDianModel_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderListSearchWeiDianModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderListSearchWeiDianModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Each call reads both providers once and writes Gson first, then Application, matching the
   * factory's order.
   */
  @Override
  public void injectMembers(OrderListSearchWeiDianModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct assignment to the package-private field, which requires this class to share the model's
   * package.
   */
  public static void injectMGson(OrderListSearchWeiDianModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderListSearchWeiDianModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
