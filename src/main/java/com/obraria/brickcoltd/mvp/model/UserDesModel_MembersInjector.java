/*
 * Assigns mGson and mApplication on an already built UserDesModel. injectMembers gets both values
 * from its stored providers. The static setters take values directly and are the path
 * UserDesModel_Factory uses after construction.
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
public final class UserDesModel_MembersInjector implements MembersInjector<UserDesModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public UserDesModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<UserDesModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new UserDesModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(UserDesModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // The direct assignment relies on mGson being package-private and this class sharing its
  // package. A private field would stop this from compiling.
  public static void injectMGson(UserDesModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(UserDesModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
