/*
 * Assigns LogonModel's two field-injected members from their providers. It does this for a whole
 * instance in injectMembers, or through the static setters that LogonModel_Factory calls right
 * after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogonModel_MembersInjector implements MembersInjector<LogonModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LogonModel_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LogonModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new LogonModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Each provider is read once per call, in Gson-then-Application order, replacing any existing
   * field values.
   */
  @Override
  public void injectMembers(LogonModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * This write relies on the field being package-visible; a private field would stop this class
   * compiling.
   */
  public static void injectMGson(LogonModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(LogonModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
