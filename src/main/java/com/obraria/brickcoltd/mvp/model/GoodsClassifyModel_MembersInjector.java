/*
 * Sets the Gson and Application fields of a GoodsClassifyModel that is already constructed.
 * injectMembers draws one value from each stored provider and passes it to the matching static
 * setter. GoodsClassifyModel_Factory uses those static setters directly rather than an instance of
 * this class.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsClassifyModel_MembersInjector
    implements MembersInjector<GoodsClassifyModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GoodsClassifyModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GoodsClassifyModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new GoodsClassifyModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(GoodsClassifyModel instance) {
    // The order is Gson, then Application; a repeated call replaces both values with fresh ones
    // from the providers.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(GoodsClassifyModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(GoodsClassifyModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
