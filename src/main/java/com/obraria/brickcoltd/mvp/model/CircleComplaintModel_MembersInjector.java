/*
 * Writes the Gson and Application dependencies into the package-visible fields of a
 * CircleComplaintModel that already exists, implementing dagger's MembersInjector. injectMembers
 * pulls one value from each stored provider and hands it to the matching static setter.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleComplaintModel_MembersInjector
    implements MembersInjector<CircleComplaintModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleComplaintModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CircleComplaintModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CircleComplaintModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CircleComplaintModel instance) {
    // Each call asks both providers again, so what gets written depends on each provider's own
    // scoping. Gson is set before Application.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CircleComplaintModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      CircleComplaintModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
