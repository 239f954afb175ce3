/*
 * Injects Gson and Application into an AddressManagerNewModel after construction. The instance
 * method injectMembers draws one value from each provider it was created with. The static setters
 * skip the providers entirely and assign a given value, which is how
 * AddressManagerNewModel_Factory uses them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressManagerNewModel_MembersInjector
    implements MembersInjector<AddressManagerNewModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddressManagerNewModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AddressManagerNewModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AddressManagerNewModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AddressManagerNewModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Overwrites whatever the field held, including a value set earlier or the null left by
   * onDestroy.
   */
  public static void injectMGson(AddressManagerNewModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AddressManagerNewModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
