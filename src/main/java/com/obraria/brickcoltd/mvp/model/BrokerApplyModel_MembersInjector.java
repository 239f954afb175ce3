/*
 * Completes a BrokerApplyModel by assigning its two injected fields. injectMembers asks each
 * stored provider for a value on every call and routes it through the static setters.
 * BrokerApplyModel_Factory also calls those setters directly, so the factory and this injector
 * assign the fields the same way.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrokerApplyModel_MembersInjector implements MembersInjector<BrokerApplyModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BrokerApplyModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BrokerApplyModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BrokerApplyModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BrokerApplyModel instance) {
    // Repeated calls overwrite both fields with freshly provided values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(BrokerApplyModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BrokerApplyModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
