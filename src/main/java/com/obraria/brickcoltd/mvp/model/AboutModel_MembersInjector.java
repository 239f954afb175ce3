/*
 * Fills AboutModel's package-private mGson and mApplication fields from providers, either together
 * through injectMembers or one at a time through the static setters that the factory calls.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutModel_MembersInjector implements MembersInjector<AboutModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AboutModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AboutModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AboutModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AboutModel instance) {
    // Pulls one value from each provider; the two writes are independent, so their order does not
    // matter.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, which works only because this class shares the model's package.
   */
  public static void injectMGson(AboutModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AboutModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
