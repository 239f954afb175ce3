/*
 * Fills the Gson and Application fields of an existing NewCircleListModel from two stored
 * providers. injectMembers writes both fields, and the static setters are what
 * NewCircleListModel_Factory calls after it has constructed a model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewCircleListModel_MembersInjector implements MembersInjector<NewCircleListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NewCircleListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<NewCircleListModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new NewCircleListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(NewCircleListModel instance) {
    // The values are fetched from the providers at this moment, Gson first and then Application.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(NewCircleListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(NewCircleListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
