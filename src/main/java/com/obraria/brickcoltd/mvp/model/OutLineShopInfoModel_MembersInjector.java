/*
 * Injects Gson and Application into an existing OutLineShopInfoModel, pulling one value from each
 * provider per injectMembers call. OutLineShopInfoModel_Factory reuses the static setters after
 * construction, so field assignment works the same whichever path creates the model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutLineShopInfoModel_MembersInjector implements MembersInjector<OutLineShopInfoModel> {

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OutLineShopInfoModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OutLineShopInfoModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

    return new OutLineShopInfoModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OutLineShopInfoModel instance) {

    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct field write with no null check; mGson must therefore be visible within the package.
   */
  public static void injectMGson(OutLineShopInfoModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OutLineShopInfoModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
