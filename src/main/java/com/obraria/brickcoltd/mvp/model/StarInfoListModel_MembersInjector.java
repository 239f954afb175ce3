/*
 * Places a Gson and an Application into a StarInfoListModel's package-visible fields.
 * injectMembers takes one value from each stored provider, while the static setters let
 * StarInfoListModel_Factory inject values it has already fetched.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarInfoListModel_MembersInjector implements MembersInjector<StarInfoListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StarInfoListModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<StarInfoListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new StarInfoListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(StarInfoListModel instance) {
    // Because both providers are queried on each call, unscoped providers yield new instances
    // every time.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(StarInfoListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(StarInfoListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
