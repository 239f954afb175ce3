/*
 * Injects Gson and Application into an existing PrizeListModel by pulling one value from each
 * provider per injectMembers call.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrizeListModel_MembersInjector implements MembersInjector<PrizeListModel> {
  /**
   * Its value ends up in the model's mGson field.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PrizeListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PrizeListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new PrizeListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PrizeListModel instance) {
    injectMGson(instance, mGsonProvider.get());
    // Application is assigned after Gson; each call replaces whatever values the model already
    // held.
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the package-private field directly; the factory calls this static form so it can
   * inject without creating an injector.
   */
  public static void injectMGson(PrizeListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PrizeListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
