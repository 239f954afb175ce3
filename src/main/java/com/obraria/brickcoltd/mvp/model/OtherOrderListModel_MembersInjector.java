/*
 * Writes mGson and mApplication on an OtherOrderListModel. injectMembers pulls one value from each
 * provider and hands it to the static setter. The factory calls those setters right after
 * construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherOrderListModel_MembersInjector implements MembersInjector<OtherOrderListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OtherOrderListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OtherOrderListModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OtherOrderListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Each call reads both providers again, so a second injection overwrites the fields with the
   * providers' current values.
   */
  @Override
  public void injectMembers(OtherOrderListModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct assignment to a package-visible field, which ties this class to the model's package; a
   * null argument is stored unchanged.
   */
  public static void injectMGson(OtherOrderListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OtherOrderListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
