/*
 * Fills the Gson and Application fields of a SelfPickUpModel, with a fresh value taken from each
 * provider on every injectMembers call.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelfPickUpModel_MembersInjector implements MembersInjector<SelfPickUpModel> {
  /**
   * Provides the object that becomes mGson.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SelfPickUpModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SelfPickUpModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new SelfPickUpModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SelfPickUpModel instance) {
    injectMGson(instance, mGsonProvider.get());
    // Both assignments happen every call, so injecting again overwrites the earlier values.
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-private field directly; the factory uses this static method to inject
   * without an injector.
   */
  public static void injectMGson(SelfPickUpModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(SelfPickUpModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
