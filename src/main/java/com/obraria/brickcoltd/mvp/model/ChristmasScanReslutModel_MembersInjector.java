/*
 * Writes the Gson and Application fields of a ChristmasScanReslutModel that has already been
 * constructed. injectMembers() pulls from both stored providers and passes each value to its
 * static setter. The factory also uses these setters right after calling the constructor. A null
 * from either provider is assigned without complaint.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChristmasScanReslutModel_MembersInjector implements MembersInjector<ChristmasScanReslutModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChristmasScanReslutModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChristmasScanReslutModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChristmasScanReslutModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ChristmasScanReslutModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Being static, this can be called by the factory without creating an injector object.
   */
  public static void injectMGson(ChristmasScanReslutModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ChristmasScanReslutModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
