/*
 * Fills mGson and mApplication on a WuLiuModel that already exists. injectMembers() takes one
 * value from each provider and passes it to the matching static setter. WuLiuModel_Factory calls
 * these setters directly after construction, so they are the only place the fields are written.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WuLiuModel_MembersInjector implements MembersInjector<WuLiuModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WuLiuModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<WuLiuModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new WuLiuModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(WuLiuModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A direct write to the package-visible field. Renaming or hiding mGson in WuLiuModel breaks
   * this line.
   */
  public static void injectMGson(WuLiuModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(WuLiuModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
