package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes Gson and Application into a ChouListModel that already exists. injectMembers reads one
 * value from each provider per call and hands it to the static setter. ChouListModel_Factory calls
 * these setters too, so field injection is the same on both paths.
 */
public final class ChouListModel_MembersInjector implements MembersInjector<ChouListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChouListModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChouListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ChouListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ChouListModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Field write only; a null instance results in NullPointerException.
   */
  public static void injectMGson(ChouListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ChouListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
