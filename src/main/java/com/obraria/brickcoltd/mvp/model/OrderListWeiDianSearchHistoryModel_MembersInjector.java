/*
 * Sets the Gson and Application fields on an existing OrderListWeiDianSearchHistoryModel.
 * injectMembers fills both from the stored providers, and the static helpers each set a single
 * field, which is how the factory calls them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListWeiDianSearchHistoryModel_MembersInjector implements MembersInjector<OrderListWeiDianSearchHistoryModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  /**
   * Keeps the two providers for later; nothing is fetched at construction.
   */
  public OrderListWeiDianSearchHistoryModel_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderListWeiDianSearchHistoryModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new OrderListWeiDianSearchHistoryModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Reads each provider once per call and writes Gson before Application.
   */
  @Override
  public void injectMembers(OrderListWeiDianSearchHistoryModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works only because this class lives in the
   * model's package.
   */
  public static void injectMGson(OrderListWeiDianSearchHistoryModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * Overwrites whatever Application the instance held before.
   */
  public static void injectMApplication(OrderListWeiDianSearchHistoryModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
