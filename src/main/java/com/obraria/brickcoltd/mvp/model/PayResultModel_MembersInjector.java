/*
 * Fills the Gson and Application fields of a PayResultModel that already exists. injectMembers
 * draws both values from the providers given at creation, while the static setters take explicit
 * values; PayResultModel_Factory.get calls those setters right after constructing the model.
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
public final class PayResultModel_MembersInjector implements MembersInjector<PayResultModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PayResultModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PayResultModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PayResultModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PayResultModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Assigns the field directly, so PayResultModel must keep mGson visible to this package; there
  // is no null check, so a null argument is stored as it is.
  public static void injectMGson(PayResultModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PayResultModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
