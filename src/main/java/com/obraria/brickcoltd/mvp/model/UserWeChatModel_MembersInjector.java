/*
 * Sets mGson and mApplication on a UserWeChatModel that already exists. injectMembers pulls both
 * from its providers. The static setters take values directly and are what UserWeChatModel_Factory
 * calls after the constructor.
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
public final class UserWeChatModel_MembersInjector implements MembersInjector<UserWeChatModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public UserWeChatModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<UserWeChatModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new UserWeChatModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(UserWeChatModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Works only because mGson is package-private and this class sits in the same package. Narrowing
  // the field's visibility would break this setter and the factory.
  public static void injectMGson(UserWeChatModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(UserWeChatModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
