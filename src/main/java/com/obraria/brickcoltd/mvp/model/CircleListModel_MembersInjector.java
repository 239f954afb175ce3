/*
 * Injects Gson and Application into an existing CircleListModel under dagger's MembersInjector
 * contract. injectMembers takes one value from each provider and writes it with the static
 * setters. CircleListModel_Factory also calls these setters right after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleListModel_MembersInjector implements MembersInjector<CircleListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleListModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CircleListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CircleListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CircleListModel instance) {
    // The providers are read on every call, Gson before Application, and repeated calls on the
    // same instance simply overwrite both fields.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CircleListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CircleListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
