/*
 * Injects mGson and mApplication into a WebViewDrawModel that already exists. injectMembers()
 * pulls one value from each provider and passes it to the matching static setter.
 * WebViewDrawModel_Factory calls those setters directly, so the setters are the single place where
 * the fields are written.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewDrawModel_MembersInjector
    implements MembersInjector<WebViewDrawModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WebViewDrawModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<WebViewDrawModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new WebViewDrawModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(WebViewDrawModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-visible field directly. If the field is renamed or made private, this line
   * no longer compiles.
   */
  public static void injectMGson(WebViewDrawModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(WebViewDrawModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
