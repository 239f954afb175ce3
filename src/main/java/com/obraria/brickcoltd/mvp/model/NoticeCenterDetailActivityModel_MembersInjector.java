/*
 * Sets the Gson and Application fields of an existing NoticeCenterDetailActivityModel from two
 * stored providers. injectMembers writes both fields. The static setters write one field each and
 * are the ones NoticeCenterDetailActivityModel_Factory calls after it constructs a model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeCenterDetailActivityModel_MembersInjector implements MembersInjector<NoticeCenterDetailActivityModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NoticeCenterDetailActivityModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<NoticeCenterDetailActivityModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new NoticeCenterDetailActivityModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(NoticeCenterDetailActivityModel instance) {
    // Each value is taken from its provider right here, Gson before Application, so the instance
    // sees what the providers return at this call.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(NoticeCenterDetailActivityModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(NoticeCenterDetailActivityModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
