/*
 * Fills the two injected fields of an OrderDeliverySunModel that already exists, its Gson and its
 * Application, from providers kept since construction. injectMembers draws one value from each
 * provider on every call and assigns Gson before Application. The static setters let other code
 * assign a single field without building an injector.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDeliverySunModel_MembersInjector implements MembersInjector<OrderDeliverySunModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderDeliverySunModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderDeliverySunModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderDeliverySunModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderDeliverySunModel instance) {
    // Each call asks the provider again, so whether two models share one Gson depends on how that
    // provider is bound.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OrderDeliverySunModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderDeliverySunModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
