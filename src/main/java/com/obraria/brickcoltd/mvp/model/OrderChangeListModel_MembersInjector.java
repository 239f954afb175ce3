/*
 * Sets the two injectable fields of an OrderChangeListModel, Gson and Application, from providers
 * stored at construction. injectMembers pulls one value from each provider and hands it to the
 * static setters in Gson-then-Application order. OrderChangeListModel_Factory calls those same
 * setters right after building a model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderChangeListModel_MembersInjector implements MembersInjector<OrderChangeListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderChangeListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderChangeListModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderChangeListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderChangeListModel instance) {
    // The providers are asked on every call, so the values set here depend on how each provider is
    // scoped.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OrderChangeListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderChangeListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
