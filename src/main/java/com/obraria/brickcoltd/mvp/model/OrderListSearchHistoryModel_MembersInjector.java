/*
 * Completes injection of an OrderListSearchHistoryModel by setting its Gson and Application fields
 * after construction. The instance form keeps both providers; on each injectMembers call it gets a
 * value from each and passes it to the matching static setter. OrderListSearchHistoryModel_Factory
 * calls those same setters directly.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListSearchHistoryModel_MembersInjector implements MembersInjector<OrderListSearchHistoryModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderListSearchHistoryModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderListSearchHistoryModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderListSearchHistoryModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderListSearchHistoryModel instance) {
    // Gson is set before Application, so if the Gson provider throws, the Application field is
    // left unset.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OrderListSearchHistoryModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderListSearchHistoryModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
