/*
 * Assigns CirclePublishStartModel's Gson and Application fields. injectMembers reads one value
 * from each provider and passes it to the matching static setter. The factory also uses those
 * setters directly, right after it calls the constructor.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CirclePublishStartModel_MembersInjector implements MembersInjector<CirclePublishStartModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CirclePublishStartModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CirclePublishStartModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CirclePublishStartModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CirclePublishStartModel instance) {
    // The providers are queried on every call, so injecting the same instance twice replaces both
    // fields with whatever the providers return then.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CirclePublishStartModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CirclePublishStartModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
