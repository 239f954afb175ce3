/*
 * Sets the two injected fields of a SignUpDetailModel, its Gson and its Application, from the
 * providers this injector holds. injectMembers takes one value from each provider and passes it to
 * the static setters. Those setters write straight into the model's package-visible fields, so the
 * fields must stay non-private and stay in this package.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpDetailModel_MembersInjector implements MembersInjector<SignUpDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SignUpDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SignUpDetailModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new SignUpDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SignUpDetailModel instance) {
    // Each call asks both providers again, so whether two models share one Gson depends on how the
    // bound provider is scoped.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Static so a factory can set the field on a model it has just built, without creating an
   * injector.
   */
  public static void injectMGson(SignUpDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(SignUpDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
