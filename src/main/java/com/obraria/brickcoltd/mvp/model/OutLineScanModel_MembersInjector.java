/*
 * Fills the Gson and Application fields of an OutLineScanModel that has already been constructed,
 * taking one value from each stored provider per injectMembers call. OutLineScanModel_Factory
 * calls these same static setters after building a model, so both routes assign the fields in the
 * same way.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutLineScanModel_MembersInjector implements MembersInjector<OutLineScanModel> {

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OutLineScanModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OutLineScanModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

    return new OutLineScanModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OutLineScanModel instance) {

    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field with no null check, relying on mGson being reachable from this package.
   */
  public static void injectMGson(OutLineScanModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OutLineScanModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
