/*
 * Sets Gson and Application on a DrawListModel that has already been constructed. The static
 * setters assign the fields directly and are also used by DrawListModel_Factory. injectMembers
 * combines them with one lookup per provider, so repeated calls overwrite the fields with freshly
 * fetched values.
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
public final class DrawListModel_MembersInjector implements MembersInjector<DrawListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DrawListModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DrawListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DrawListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DrawListModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // There is no null check, so a null Gson is stored as is; the write is a direct package-level
  // field access.
  public static void injectMGson(DrawListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      DrawListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
