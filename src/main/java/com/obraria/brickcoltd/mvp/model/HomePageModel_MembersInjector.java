/*
 * Fills HomePageModel's two field-injected members from their providers. It can do this for an
 * existing instance via injectMembers, or one field at a time through the static setters that
 * HomePageModel_Factory calls after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageModel_MembersInjector implements MembersInjector<HomePageModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HomePageModel_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<HomePageModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new HomePageModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Each provider is asked once per call, Gson before Application, and any value already in a
   * field is overwritten.
   */
  @Override
  public void injectMembers(HomePageModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * The direct write works only because this class is in HomePageModel's package and the field is
   * not private.
   */
  public static void injectMGson(HomePageModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(HomePageModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
