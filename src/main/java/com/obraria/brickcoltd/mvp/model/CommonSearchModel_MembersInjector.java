/*
 * Sets the Gson and Application fields of a CommonSearchModel. injectMembers pulls one value from
 * each provider and passes it to the two static setters. CommonSearchModel_Factory also uses these
 * setters right after it constructs a model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonSearchModel_MembersInjector implements MembersInjector<CommonSearchModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CommonSearchModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CommonSearchModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CommonSearchModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CommonSearchModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CommonSearchModel instance, Gson mGson) {
    // A plain field assignment, so mGson in CommonSearchModel must stay visible from this package.
    // A null argument is stored as null.
    instance.mGson = mGson;
  }

  public static void injectMApplication(CommonSearchModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
