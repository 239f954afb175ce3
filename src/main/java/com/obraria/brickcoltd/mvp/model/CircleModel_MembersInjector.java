/*
 * Sets the Gson and Application fields of an existing CircleModel, fulfilling dagger's
 * MembersInjector contract. injectMembers pulls one value from each provider and passes it to the
 * static setters. CircleModel_Factory uses the same setters right after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleModel_MembersInjector implements MembersInjector<CircleModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CircleModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CircleModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CircleModel instance) {
    // Both providers are asked on each call, Gson first. Injecting the same instance again
    // replaces the earlier values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CircleModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CircleModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
