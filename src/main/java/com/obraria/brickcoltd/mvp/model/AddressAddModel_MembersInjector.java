/*
 * Writes AddressAddModel's package-private mGson and mApplication from providers, all together in
 * injectMembers or one field at a time through the static setters the factory calls after
 * construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressAddModel_MembersInjector implements MembersInjector<AddressAddModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddressAddModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AddressAddModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AddressAddModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AddressAddModel instance) {
    // Each provider is asked once; the two assignments are independent, so either may come first.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct field access like this depends on this class living in the model's package.
   */
  public static void injectMGson(AddressAddModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AddressAddModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
