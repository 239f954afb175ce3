/*
 * Sets the injectable fields of an OtherOrderDetailModel. injectMembers asks each provider for a
 * value and passes it to the matching static setter. The factory calls those setters directly once
 * it has built a model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherOrderDetailModel_MembersInjector implements MembersInjector<OtherOrderDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OtherOrderDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OtherOrderDetailModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OtherOrderDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Gson is written before Application; the two writes do not depend on each other, so the order
   * has no effect on the result.
   */
  @Override
  public void injectMembers(OtherOrderDetailModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes straight into the model's package-visible field, so this class must stay in the model's
   * package; a null value is stored as given.
   */
  public static void injectMGson(OtherOrderDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OtherOrderDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
