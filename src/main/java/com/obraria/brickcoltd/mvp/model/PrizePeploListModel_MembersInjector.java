/*
 * Fills the Gson and Application fields of a PrizePeploListModel, taking a value from each
 * provider on every injectMembers call.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrizePeploListModel_MembersInjector implements MembersInjector<PrizePeploListModel> {
  /**
   * Supplies the object assigned to mGson.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PrizePeploListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PrizePeploListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new PrizePeploListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PrizePeploListModel instance) {
    injectMGson(instance, mGsonProvider.get());
    // Both fields are written each time, so a second injection overwrites the earlier ones.
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct field write, possible because mGson is package-private and in this package; the factory
   * relies on this static helper.
   */
  public static void injectMGson(PrizePeploListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PrizePeploListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
