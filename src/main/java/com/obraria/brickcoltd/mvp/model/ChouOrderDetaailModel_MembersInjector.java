/*
 * Fills the Gson and Application fields of a ChouOrderDetaailModel that already exists.
 * injectMembers() reads one value from each stored provider and hands it to the matching static
 * setter. The model factory also calls these setters directly after construction. The setters
 * write the package-private fields with no null check, so a null from a provider is stored as it
 * is.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChouOrderDetaailModel_MembersInjector implements MembersInjector<ChouOrderDetaailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChouOrderDetaailModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChouOrderDetaailModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChouOrderDetaailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ChouOrderDetaailModel instance) {
    // The fields are set in the same order the factory uses, Gson first and then Application.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ChouOrderDetaailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ChouOrderDetaailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
