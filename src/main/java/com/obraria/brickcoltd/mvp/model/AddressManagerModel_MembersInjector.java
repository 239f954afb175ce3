/*
 * Fills the injectable Gson and Application fields of an AddressManagerModel that already exists.
 * injectMembers reads each stored provider once per call and forwards the value to a static
 * setter. AddressManagerModel_Factory reuses those setters, so field assignment lives in one place
 * for both routes.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressManagerModel_MembersInjector
    implements MembersInjector<AddressManagerModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddressManagerModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AddressManagerModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AddressManagerModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AddressManagerModel instance) {
    // Calling this again replaces both fields with fresh provider values rather than skipping ones
    // already set.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(AddressManagerModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AddressManagerModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
