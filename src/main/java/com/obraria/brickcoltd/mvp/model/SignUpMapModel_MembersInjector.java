/*
 * Writes a Gson and an Application into a SignUpMapModel's package-visible fields. Values come
 * from the two stored providers when injectMembers runs, or are passed directly to the static
 * setters, which is how the factory uses them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpMapModel_MembersInjector implements MembersInjector<SignUpMapModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SignUpMapModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SignUpMapModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new SignUpMapModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SignUpMapModel instance) {
    // Each invocation calls get on both providers, so the instances injected depend on how those
    // providers are scoped.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(SignUpMapModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(SignUpMapModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
