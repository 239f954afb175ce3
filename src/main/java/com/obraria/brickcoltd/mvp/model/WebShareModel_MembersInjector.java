/*
 * Fills the mGson and mApplication fields of a WebShareModel that already exists, taking values
 * from two providers. injectMembers() reads each provider once and passes the results to the
 * static setters. WebShareModel_Factory calls those same setters directly, so both paths assign
 * the fields in the same way.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebShareModel_MembersInjector
    implements MembersInjector<WebShareModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WebShareModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<WebShareModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new WebShareModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(WebShareModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, so WebShareModel's mGson must stay visible to this package. A null
   * argument is stored as given.
   */
  public static void injectMGson(WebShareModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(WebShareModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
