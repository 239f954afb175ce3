/*
 * Sets the Gson and Application fields of a GoodsPinTipModel that already exists. injectMembers
 * fetches one value from each stored provider and hands it to the matching static setter.
 * GoodsPinTipModel_Factory uses those static setters directly, without creating an instance of
 * this class.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsPinTipModel_MembersInjector implements MembersInjector<GoodsPinTipModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GoodsPinTipModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GoodsPinTipModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new GoodsPinTipModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(GoodsPinTipModel instance) {
    // The order is Gson, then Application; repeating the call overwrites both fields with fresh
    // provider values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(GoodsPinTipModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(GoodsPinTipModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
