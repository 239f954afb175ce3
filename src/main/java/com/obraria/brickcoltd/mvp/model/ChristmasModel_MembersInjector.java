/*
 * Assigns the Gson and Application fields of an already constructed ChristmasModel.
 * injectMembers() takes a value from each provider and routes it through the two static setters,
 * the same ones the factory calls after building the model. No value is checked, so a null from a
 * provider ends up in the field.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChristmasModel_MembersInjector implements MembersInjector<ChristmasModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChristmasModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChristmasModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChristmasModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ChristmasModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Static, so the factory can set the field without creating an injector object.
   */
  public static void injectMGson(ChristmasModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ChristmasModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
