/*
 * Sets the Gson and Application fields on a DiscountListModel. injectMembers takes one value from
 * each provider and passes it to the static setters. DiscountListModel_Factory calls these setters
 * itself after constructing a model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscountListModel_MembersInjector implements MembersInjector<DiscountListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DiscountListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DiscountListModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DiscountListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DiscountListModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(DiscountListModel instance, Gson mGson) {
    // A direct assignment, so DiscountListModel must keep mGson visible from this package. A null
    // argument is stored unchanged.
    instance.mGson = mGson;
  }

  public static void injectMApplication(DiscountListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
