/*
 * Fills mGson and mApplication on an existing UserNickModel. injectMembers reads both from the
 * providers given at creation. The static setters take values directly and are called by
 * UserNickModel_Factory right after construction.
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
public final class UserNickModel_MembersInjector implements MembersInjector<UserNickModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public UserNickModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<UserNickModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new UserNickModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(UserNickModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Direct write to a package-private field from the same package. The field must not become
  // private for this to keep compiling.
  public static void injectMGson(UserNickModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(UserNickModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
