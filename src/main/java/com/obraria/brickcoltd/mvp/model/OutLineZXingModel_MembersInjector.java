/*
 * Assigns Gson and Application to an OutLineZXingModel that already exists, using one value from
 * each stored provider per injectMembers call. OutLineZXingModel_Factory calls the same static
 * setters after building a model, keeping both injection routes consistent.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutLineZXingModel_MembersInjector implements MembersInjector<OutLineZXingModel> {

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OutLineZXingModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OutLineZXingModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

    return new OutLineZXingModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OutLineZXingModel instance) {

    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes whatever Gson it is given, including null, straight into the package-visible field.
   */
  public static void injectMGson(OutLineZXingModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OutLineZXingModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
