/*
 * Sets the Gson and Application fields of an existing PayResultDrawModel from two providers, one
 * value each per injectMembers call. PayResultDrawModel_Factory calls these static setters
 * directly after constructing the model, so both paths assign the fields the same way.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayResultDrawModel_MembersInjector implements MembersInjector<PayResultDrawModel> {

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PayResultDrawModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PayResultDrawModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

    return new PayResultDrawModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PayResultDrawModel instance) {

    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Plain assignment with no null check; the field must be reachable from this package.
   */
  public static void injectMGson(PayResultDrawModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PayResultDrawModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
