/*
 * Writes the two injectable fields of an OrderWeDianModel that already exists. injectMembers takes
 * one value from each provider and stores it. The static injectMGson and injectMApplication do the
 * same writes with values passed in, and the factory calls them right after it builds the object.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderWeDianModel_MembersInjector implements MembersInjector<OrderWeDianModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderWeDianModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderWeDianModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderWeDianModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderWeDianModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, which works only because mGson is not private and this class
   * shares its package; a null argument is stored as given.
   */
  public static void injectMGson(OrderWeDianModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderWeDianModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
