/*
 * Sets the Gson and Application fields of a PointShopModel that already exists, taking one value
 * from each stored Provider every time injectMembers runs.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointShopModel_MembersInjector implements MembersInjector<PointShopModel> {
  /**
   * Consulted once per injectMembers call; the Gson it supplies becomes the model's mGson.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PointShopModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PointShopModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new PointShopModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PointShopModel instance) {
    // Both fields are overwritten on every call, so injecting the same model twice replaces the
    // values it got the first time.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, which only compiles because mGson is not private and shares this
   * package; being static, a factory can call it without an injector object.
   */
  public static void injectMGson(PointShopModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PointShopModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
