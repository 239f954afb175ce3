/*
 * Writes Gson and Application into a PinTuanListModel that already exists. injectMembers takes
 * both values from the providers it was created with, and the static setters accept explicit
 * values, which is how PinTuanListModel_Factory.get uses them after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PinTuanListModel_MembersInjector implements MembersInjector<PinTuanListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PinTuanListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PinTuanListModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PinTuanListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PinTuanListModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(PinTuanListModel instance, Gson mGson) {
    // Assigns the field directly with no null check, so the model's field declarations must stay
    // visible to this package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(PinTuanListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
