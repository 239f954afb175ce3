/*
 * Fills in the Gson and Application fields on an OrderTrueListModel that already exists.
 * injectMembers takes one value from each stored provider. OrderTrueListModel_Factory also calls
 * the static setters directly, so both routes end in the same field writes.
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
public final class OrderTrueListModel_MembersInjector implements MembersInjector<OrderTrueListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderTrueListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderTrueListModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderTrueListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderTrueListModel instance) {
    // Gson is set before Application, in the same order the factory uses. Every call asks both
    // providers again.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OrderTrueListModel instance, Gson mGson) {
    // This is a plain field write with no null check, which is possible only because the field is
    // package-private.
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderTrueListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
