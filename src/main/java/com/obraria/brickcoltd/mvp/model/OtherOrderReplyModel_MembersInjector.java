/*
 * Populates mGson and mApplication on an OtherOrderReplyModel. injectMembers takes each provider's
 * value and stores it through the matching static setter. The factory uses those setters right
 * after constructing the model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherOrderReplyModel_MembersInjector implements MembersInjector<OtherOrderReplyModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OtherOrderReplyModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OtherOrderReplyModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OtherOrderReplyModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Both providers are read on every call, so injecting the same model twice replaces the fields
   * with fresh values.
   */
  @Override
  public void injectMembers(OtherOrderReplyModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-visible field directly, so this class has to stay in the model's package;
   * null is stored without checks.
   */
  public static void injectMGson(OtherOrderReplyModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OtherOrderReplyModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
