/*
 * Assigns mGson and mApplication on an existing VideoModel. injectMembers reads both values from
 * its stored providers. The static setters take values directly and are called by
 * VideoModel_Factory after construction.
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
public final class VideoModel_MembersInjector implements MembersInjector<VideoModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public VideoModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<VideoModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new VideoModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(VideoModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Requires VideoModel.mGson to be visible within this package, since the value is written
  // straight into the field.
  public static void injectMGson(VideoModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(VideoModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
