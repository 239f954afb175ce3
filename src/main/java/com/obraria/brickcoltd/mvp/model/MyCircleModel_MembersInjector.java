/*
 * Sets the Gson and Application fields of an existing MyCircleModel. injectMembers pulls both
 * values from the stored providers, and MyCircleModel_Factory calls the static setters with values
 * it already holds.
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
public final class MyCircleModel_MembersInjector implements MembersInjector<MyCircleModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyCircleModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyCircleModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyCircleModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MyCircleModel instance) {
    // Gson is assigned before Application. Any values already there are replaced, which also
    // undoes the nulls left by onDestroy.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MyCircleModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MyCircleModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
