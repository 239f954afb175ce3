/*
 * Assigns Gson and Application to a DrawOrderDetailModel that has already been built.
 * injectMembers looks up one value per provider and routes each through its static setter.
 * DrawOrderDetailModel_Factory calls those setters directly, so the fields get the same assignment
 * whether a model is made by the factory or injected later.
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
public final class DrawOrderDetailModel_MembersInjector implements MembersInjector<DrawOrderDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DrawOrderDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DrawOrderDetailModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DrawOrderDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DrawOrderDetailModel instance) {
    // Each provider is asked again on every call, so injecting the same model twice replaces both
    // fields with whatever the providers return the second time.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(
      DrawOrderDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      DrawOrderDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
