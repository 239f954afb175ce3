/*
 * Fills the two injected fields of an already constructed MyDrawedListModel, the Gson and the
 * Application, each taken from its own Provider. An injector instance holds both providers and
 * writes both fields in injectMembers, while the static setters let other code write one field at
 * a time without holding an injector.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDrawedListModel_MembersInjector implements MembersInjector<MyDrawedListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyDrawedListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyDrawedListModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyDrawedListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MyDrawedListModel instance) {
    // Each provider is asked for a value only now, at injection time, and the Gson field is
    // written before the Application field.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MyDrawedListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MyDrawedListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
