/*
 * Fills the Gson and Application fields of a DrawBuyModel that already exists. injectMembers takes
 * one value from each stored provider and passes it to the matching static setter. The factory
 * calls the same setters directly, so both paths write the fields the same way.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawBuyModel_MembersInjector implements MembersInjector<DrawBuyModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DrawBuyModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DrawBuyModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DrawBuyModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DrawBuyModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * This is a plain assignment with no null check: a null argument leaves the field null, and a
   * later call replaces the earlier value.
   */
  public static void injectMGson(DrawBuyModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      DrawBuyModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
