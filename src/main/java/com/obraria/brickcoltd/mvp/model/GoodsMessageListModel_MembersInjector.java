/*
 * Sets the Gson and Application fields of a GoodsMessageListModel that is already constructed.
 * injectMembers pulls one value from each stored provider and passes it to the matching static
 * setter. GoodsMessageListModel_Factory calls those static setters directly rather than using an
 * instance of this class.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsMessageListModel_MembersInjector
    implements MembersInjector<GoodsMessageListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GoodsMessageListModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GoodsMessageListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new GoodsMessageListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(GoodsMessageListModel instance) {
    // Gson is assigned before Application; a later call replaces both with whatever the providers
    // return then.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(GoodsMessageListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(GoodsMessageListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
