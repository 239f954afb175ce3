/*
 * Fills the Gson and Application fields of an already built CircleMyCircleListModel as a dagger
 * MembersInjector. injectMembers takes one value from each stored provider and passes it to the
 * static setters. CircleMyCircleListModel_Factory also calls these setters directly after
 * construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleMyCircleListModel_MembersInjector
    implements MembersInjector<CircleMyCircleListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleMyCircleListModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CircleMyCircleListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CircleMyCircleListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CircleMyCircleListModel instance) {
    // Each call queries both providers again, Gson before Application, so a second call on the
    // same instance overwrites what the first one wrote.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CircleMyCircleListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      CircleMyCircleListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
