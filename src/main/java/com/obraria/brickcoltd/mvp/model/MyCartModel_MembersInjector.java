/*
 * Fills the Gson and Application fields of a MyCartModel that already exists. injectMembers takes
 * the values from the stored providers, while the static setters take values passed in and are
 * what MyCartModel_Factory calls.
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
public final class MyCartModel_MembersInjector implements MembersInjector<MyCartModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyCartModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyCartModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyCartModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MyCartModel instance) {
    // Gson is set before Application. Every call takes new values from the providers and
    // overwrites the earlier ones, including the nulls left by onDestroy.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MyCartModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MyCartModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
