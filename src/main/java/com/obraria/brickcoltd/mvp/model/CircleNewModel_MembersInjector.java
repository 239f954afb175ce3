/*
 * Fills CircleNewModel's package-private Gson and Application fields. injectMembers takes one
 * value from each provider and passes it to the matching static setter. The factory also calls
 * those setters directly right after construction.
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
public final class CircleNewModel_MembersInjector implements MembersInjector<CircleNewModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleNewModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CircleNewModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleNewModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CircleNewModel instance) {
    // Gson is set before Application. Each call asks both providers again, so a repeated call
    // overwrites whatever the fields held before.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CircleNewModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CircleNewModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
