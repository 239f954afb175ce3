/*
 * Sets the Gson and Application fields on an existing OutLineMapModel: injectMembers gets one
 * value from each provider and hands it to the static setters, the same setters
 * OutLineMapModel_Factory calls after building a model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutLineMapModel_MembersInjector implements MembersInjector<OutLineMapModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OutLineMapModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OutLineMapModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OutLineMapModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OutLineMapModel instance) {
    // Each injectMembers call asks the providers again, so repeating it may replace the fields
    // with different objects, depending on the providers' scope.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OutLineMapModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OutLineMapModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
