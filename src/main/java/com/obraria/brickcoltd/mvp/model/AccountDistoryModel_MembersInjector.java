/*
 * Sets AccountDistoryModel's package-private mGson and mApplication from providers, either both at
 * once in injectMembers or field by field through the static methods that the factory uses after
 * construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDistoryModel_MembersInjector implements MembersInjector<AccountDistoryModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AccountDistoryModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AccountDistoryModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AccountDistoryModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AccountDistoryModel instance) {
    // One value is taken from each provider; the writes do not depend on each other, so their
    // order is free.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, which is possible only because this class sits in the model's
   * package.
   */
  public static void injectMGson(AccountDistoryModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AccountDistoryModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
