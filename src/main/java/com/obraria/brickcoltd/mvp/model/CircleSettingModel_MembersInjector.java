/*
 * Fills the Gson and Application fields of a CircleSettingModel from two providers. injectMembers
 * takes one value from each provider and passes it to the matching static setter. The setters are
 * static so that a factory can inject a model it has just constructed without holding an injector
 * instance.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleSettingModel_MembersInjector implements MembersInjector<CircleSettingModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleSettingModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CircleSettingModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleSettingModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CircleSettingModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CircleSettingModel instance, Gson mGson) {
    // This is a direct field write, so CircleSettingModel's mGson and mApplication must not be
    // private and must be visible from this package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(CircleSettingModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
