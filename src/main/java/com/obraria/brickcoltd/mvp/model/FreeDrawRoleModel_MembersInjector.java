/*
 * Sets the Gson and Application fields of a FreeDrawRoleModel that already exists. injectMembers
 * takes one value from each stored provider and hands it to the matching static setter.
 * FreeDrawRoleModel_Factory calls those static setters directly, without building an instance of
 * this class.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeDrawRoleModel_MembersInjector implements MembersInjector<FreeDrawRoleModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FreeDrawRoleModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FreeDrawRoleModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new FreeDrawRoleModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(FreeDrawRoleModel instance) {
    // Gson is assigned before Application; calling this again overwrites both fields with whatever
    // the providers return at that moment.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(FreeDrawRoleModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(FreeDrawRoleModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
