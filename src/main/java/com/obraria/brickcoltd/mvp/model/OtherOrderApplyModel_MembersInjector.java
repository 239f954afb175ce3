/*
 * Fills mGson and mApplication on an OtherOrderApplyModel. injectMembers reads both providers once
 * and stores their values. The static setters write a value they are given, and the factory uses
 * them right after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherOrderApplyModel_MembersInjector implements MembersInjector<OtherOrderApplyModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OtherOrderApplyModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OtherOrderApplyModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OtherOrderApplyModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Reads each provider on every call, so injecting the same model twice stores whatever the
   * providers return the second time.
   */
  @Override
  public void injectMembers(OtherOrderApplyModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A direct field write, possible only because the field is package-visible in this same package;
   * null is stored without any check.
   */
  public static void injectMGson(OtherOrderApplyModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OtherOrderApplyModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
