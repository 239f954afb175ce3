/*
 * Sets the Gson and Application fields on a BindPhoneModel that was built elsewhere. injectMembers
 * takes one value from each stored provider and passes it to the corresponding static setter.
 * BindPhoneModel_Factory calls those setters directly after construction, so both routes produce
 * the same field state.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneModel_MembersInjector implements MembersInjector<BindPhoneModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BindPhoneModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BindPhoneModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BindPhoneModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BindPhoneModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A plain field write with no null check; the field must be reachable from this package.
   */
  public static void injectMGson(BindPhoneModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BindPhoneModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
