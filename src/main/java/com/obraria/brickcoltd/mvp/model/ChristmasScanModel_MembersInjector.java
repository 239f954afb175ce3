/*
 * Injects the Gson and Application fields into an existing ChristmasScanModel. injectMembers()
 * takes one value from each provider and writes it through the two static setters, which the model
 * factory also calls right after construction. Values are stored without any null check.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChristmasScanModel_MembersInjector implements MembersInjector<ChristmasScanModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChristmasScanModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChristmasScanModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChristmasScanModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ChristmasScanModel instance) {
    // Gson is set first, then Application, matching the order the factory uses.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ChristmasScanModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ChristmasScanModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
