/*
 * Fills a StarSignModel's package-visible Gson and Application fields. injectMembers reads one
 * value from each held provider, while the static setters let StarSignModel_Factory assign values
 * directly right after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarSignModel_MembersInjector implements MembersInjector<StarSignModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StarSignModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<StarSignModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new StarSignModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(StarSignModel instance) {
    // Both providers are asked again on each call, so the provider scoping decides whether models
    // share these instances.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(StarSignModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(StarSignModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
