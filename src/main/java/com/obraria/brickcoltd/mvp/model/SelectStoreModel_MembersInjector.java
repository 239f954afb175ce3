/*
 * Injects Gson and Application into an existing SelectStoreModel, getting one value from each
 * provider every time injectMembers runs.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectStoreModel_MembersInjector implements MembersInjector<SelectStoreModel> {
  /**
   * Source of the value written to mGson.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SelectStoreModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SelectStoreModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new SelectStoreModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SelectStoreModel instance) {
    injectMGson(instance, mGsonProvider.get());
    // Each call rewrites both fields, replacing any values set before.
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Sets the package-private field directly; static so the factory can inject without an injector
   * object.
   */
  public static void injectMGson(SelectStoreModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(SelectStoreModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
