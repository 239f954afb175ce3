/*
 * Assigns the Gson and Application fields of an existing OrderEditAddressListModel. An instance
 * built by create holds the two providers; in injectMembers it asks each for a value and hands it
 * to the matching static setter. The factory for this model skips the instance path and calls the
 * static setters directly after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderEditAddressListModel_MembersInjector implements MembersInjector<OrderEditAddressListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderEditAddressListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderEditAddressListModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderEditAddressListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderEditAddressListModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A plain field write with no null check.
   */
  public static void injectMGson(OrderEditAddressListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderEditAddressListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
