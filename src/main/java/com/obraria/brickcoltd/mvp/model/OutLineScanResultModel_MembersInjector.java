/*
 * Sets the Gson and Application fields on an OutLineScanResultModel from stored providers whenever
 * injectMembers runs. The static setters are shared with OutLineScanResultModel_Factory, which
 * calls them directly right after constructing the model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutLineScanResultModel_MembersInjector implements MembersInjector<OutLineScanResultModel> {

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OutLineScanResultModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OutLineScanResultModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

    return new OutLineScanResultModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OutLineScanResultModel instance) {

    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Stores the given Gson as is, null included; the field must stay package-visible for this
   * assignment to compile.
   */
  public static void injectMGson(OutLineScanResultModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OutLineScanResultModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
