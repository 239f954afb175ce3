/*
 * Writes the Gson and Application fields into an existing AddressEditNewModel. injectMembers pulls
 * one value from each stored provider and hands it to the matching static setter, and the model's
 * factory calls those same static setters after construction, so both paths assign the fields
 * identically.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressEditNewModel_MembersInjector
    implements MembersInjector<AddressEditNewModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddressEditNewModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AddressEditNewModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AddressEditNewModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AddressEditNewModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns directly to the field, so the field must be visible from this package; passing null
   * simply stores null.
   */
  public static void injectMGson(AddressEditNewModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AddressEditNewModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
