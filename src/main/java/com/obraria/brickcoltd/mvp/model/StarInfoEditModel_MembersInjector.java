/*
 * Assigns a StarInfoEditModel's Gson and Application fields. injectMembers reads one value from
 * each held provider and hands it to the static setters, which write the package-visible fields
 * directly. StarInfoEditModel_Factory calls the same setters after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarInfoEditModel_MembersInjector implements MembersInjector<StarInfoEditModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StarInfoEditModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<StarInfoEditModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new StarInfoEditModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(StarInfoEditModel instance) {
    // Providers are read on every call, so injecting a model twice may give it different
    // instances.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(StarInfoEditModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(StarInfoEditModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
