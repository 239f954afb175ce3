/*
 * Fills the Gson and Application fields of an OtherOrderSaleListModel that already exists.
 * injectMembers takes one value from each provider and passes it to the static setters, which the
 * matching factory also calls directly after constructing a model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherOrderSaleListModel_MembersInjector implements MembersInjector<OtherOrderSaleListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OtherOrderSaleListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OtherOrderSaleListModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OtherOrderSaleListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OtherOrderSaleListModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the package-visible field directly, so this class only compiles while it stays in the
   * model's package.
   */
  public static void injectMGson(OtherOrderSaleListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OtherOrderSaleListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
