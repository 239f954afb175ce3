/*
 * Assigns CirclePublishModel's Gson and Application fields from two providers. injectMembers pulls
 * one value from each provider and routes it through the static setters.
 * CirclePublishModel_Factory calls those setters directly after it constructs the model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CirclePublishModel_MembersInjector implements MembersInjector<CirclePublishModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CirclePublishModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CirclePublishModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CirclePublishModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CirclePublishModel instance) {
    // Each call fetches new values from both providers and overwrites the fields, Gson first and
    // then Application.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CirclePublishModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CirclePublishModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
