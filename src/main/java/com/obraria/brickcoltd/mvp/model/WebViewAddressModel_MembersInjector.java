/*
 * Sets the two @Inject fields, mGson and mApplication, on a WebViewAddressModel that is already
 * built. injectMembers() reads each provider once, then calls the static setters.
 * WebViewAddressModel_Factory uses the same static setters straight after construction, so a
 * change to how a field is set applies to both paths.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewAddressModel_MembersInjector
    implements MembersInjector<WebViewAddressModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WebViewAddressModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<WebViewAddressModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new WebViewAddressModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(WebViewAddressModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A direct field write. It works only because mGson in WebViewAddressModel has package access,
   * and renaming or hiding that field breaks this line.
   */
  public static void injectMGson(WebViewAddressModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(WebViewAddressModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
