/*
 * Writes Gson and Application into an existing OutLineApplyModel. injectMembers takes one value
 * from each stored provider and delegates to the two static setters, which
 * OutLineApplyModel_Factory also uses directly.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutLineApplyModel_MembersInjector implements MembersInjector<OutLineApplyModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OutLineApplyModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OutLineApplyModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OutLineApplyModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OutLineApplyModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct assignment to the package-visible field ties this class to the model's package. A later
   * onDestroy on the model nulls the value again.
   */
  public static void injectMGson(OutLineApplyModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OutLineApplyModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
