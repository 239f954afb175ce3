/*
 * Fills the Gson and Application fields of a BuyModel that is already built. injectMembers reads
 * each provider once per call and hands the value to a static setter. BuyModel_Factory calls the
 * same static setters after construction, so both paths write the fields identically.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyModel_MembersInjector implements MembersInjector<BuyModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BuyModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BuyModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BuyModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BuyModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Plain field assignment; a null instance throws NullPointerException here.
   */
  public static void injectMGson(BuyModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BuyModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
