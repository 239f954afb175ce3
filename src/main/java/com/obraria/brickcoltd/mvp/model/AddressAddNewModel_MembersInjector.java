/*
 * Assigns AddressAddNewModel's package-private mGson and mApplication from providers, either
 * together in injectMembers or individually through the static setters that the factory invokes
 * after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressAddNewModel_MembersInjector implements MembersInjector<AddressAddNewModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddressAddNewModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AddressAddNewModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AddressAddNewModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AddressAddNewModel instance) {
    // One value comes from each provider; since neither write reads the other field, their order
    // is free.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * The direct field write works only because this class is in the model's package.
   */
  public static void injectMGson(AddressAddNewModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AddressAddNewModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
