/*
 * Writes Gson and Application into an existing OrderMessageListModel, either both through
 * injectMembers or one at a time through the static helpers that the factory uses.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderMessageListModel_MembersInjector implements MembersInjector<OrderMessageListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  /**
   * Stores the providers; no value is fetched yet.
   */
  public OrderMessageListModel_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderMessageListModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderMessageListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Reads each provider once per call; Gson is written before Application.
   */
  @Override
  public void injectMembers(OrderMessageListModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct write to the package-private field, which needs this class to be in the model's
   * package.
   */
  public static void injectMGson(OrderMessageListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderMessageListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
