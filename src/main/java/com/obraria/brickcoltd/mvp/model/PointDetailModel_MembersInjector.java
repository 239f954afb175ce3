/*
 * Injects Gson and Application into a PointDetailModel that is already built. The values come
 * either from the stored providers, via injectMembers, or as explicit arguments to the static
 * setters that PointDetailModel_Factory.get calls.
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
public final class PointDetailModel_MembersInjector implements MembersInjector<PointDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PointDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PointDetailModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PointDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PointDetailModel instance) {
    // Each injection asks the provider again, so the values come from the provider at this moment
    // rather than when this injector was created.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Plain assignment into the model's package-visible mGson field; whatever is passed, null
  // included, is stored.
  public static void injectMGson(PointDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PointDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
