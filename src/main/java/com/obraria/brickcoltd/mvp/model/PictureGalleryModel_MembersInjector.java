/*
 * Sets the injected Gson and Application fields of a PictureGalleryModel that already exists.
 * injectMembers reads both values from its stored providers, while the static setters take values
 * directly and are what PictureGalleryModel_Factory.get uses.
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
public final class PictureGalleryModel_MembersInjector implements MembersInjector<PictureGalleryModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PictureGalleryModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PictureGalleryModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PictureGalleryModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PictureGalleryModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(PictureGalleryModel instance, Gson mGson) {
    // Writes the field directly, which requires mGson in PictureGalleryModel to be visible to this
    // package; a null argument is stored unchanged.
    instance.mGson = mGson;
  }

  public static void injectMApplication(PictureGalleryModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
