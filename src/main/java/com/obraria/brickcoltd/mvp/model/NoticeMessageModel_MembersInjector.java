/*
 * Sets the Gson and Application fields of a NoticeMessageModel after its constructor has run.
 * injectMembers takes one value from each stored provider and hands it to the static setters, Gson
 * first. The factory calls those same setters directly, so a change to a setter applies to both
 * paths.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeMessageModel_MembersInjector implements MembersInjector<NoticeMessageModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NoticeMessageModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<NoticeMessageModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new NoticeMessageModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(NoticeMessageModel instance) {
    // Each call asks the provider again; a provider that is not scoped can return a new Gson here
    // every time.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(NoticeMessageModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(NoticeMessageModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
