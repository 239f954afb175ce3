/*
 * Fills an existing CountryAccountModel's Gson and Application fields. injectMembers takes one
 * value from each stored provider and passes it to the static setters. CountryAccountModel_Factory
 * calls the same setters directly after constructing a model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryAccountModel_MembersInjector implements MembersInjector<CountryAccountModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CountryAccountModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CountryAccountModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CountryAccountModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CountryAccountModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CountryAccountModel instance, Gson mGson) {
    // Writes the field directly, which requires CountryAccountModel's mGson to be non-private and
    // in this package. Passing null stores null.
    instance.mGson = mGson;
  }

  public static void injectMApplication(CountryAccountModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
