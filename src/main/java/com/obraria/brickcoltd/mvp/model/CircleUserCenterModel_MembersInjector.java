/*
 * Writes Gson and Application into an existing CircleUserCenterModel. injectMembers takes one
 * value from each stored provider and passes it to the static setters.
 * CircleUserCenterModel_Factory calls those same static setters directly after constructing a
 * model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleUserCenterModel_MembersInjector implements MembersInjector<CircleUserCenterModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleUserCenterModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CircleUserCenterModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleUserCenterModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CircleUserCenterModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CircleUserCenterModel instance, Gson mGson) {
    // Assigns the field directly, so CircleUserCenterModel must keep mGson and mApplication
    // package-visible. Passing null here simply stores null.
    instance.mGson = mGson;
  }

  public static void injectMApplication(CircleUserCenterModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
