package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns Gson and Application to a ChangeLanguageModel after it has been built. injectMembers
 * asks each provider for one value per call and passes it to a static setter.
 * ChangeLanguageModel_Factory uses the same static setters, so injection behaves the same from
 * either path.
 */
public final class ChangeLanguageModel_MembersInjector
    implements MembersInjector<ChangeLanguageModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChangeLanguageModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChangeLanguageModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ChangeLanguageModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ChangeLanguageModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly; a null instance causes NullPointerException.
   */
  public static void injectMGson(ChangeLanguageModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ChangeLanguageModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
