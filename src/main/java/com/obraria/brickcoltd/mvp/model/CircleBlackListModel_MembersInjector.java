/*
 * Sets the Gson and Application fields on an already built CircleBlackListModel. injectMembers()
 * takes a value from each provider and hands it to the matching static setter. The factory calls
 * the same setters after construction. Nothing checks for null before the fields are assigned.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleBlackListModel_MembersInjector implements MembersInjector<CircleBlackListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleBlackListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CircleBlackListModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleBlackListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CircleBlackListModel instance) {
    // Gson is assigned before Application, the same order the factory uses.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CircleBlackListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CircleBlackListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
