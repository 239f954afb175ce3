/*
 * Fills mGson and mApplication on a PointGetModel that already exists. injectMembers reads both
 * values from the providers it was built with, and the static setters accept explicit values;
 * PointGetModel_Factory.get calls the setters after construction.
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
public final class PointGetModel_MembersInjector implements MembersInjector<PointGetModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PointGetModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PointGetModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PointGetModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PointGetModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Direct field assignment with no null check, which needs the model's field to be visible to
  // this package.
  public static void injectMGson(PointGetModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PointGetModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
