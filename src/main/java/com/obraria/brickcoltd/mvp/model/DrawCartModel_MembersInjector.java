/*
 * Writes the injected Gson and Application into an existing DrawCartModel. The static setters do
 * the actual assignment and are shared with DrawCartModel_Factory; injectMembers only adds the
 * provider lookups. Calling it twice fetches new values and overwrites the old ones.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawCartModel_MembersInjector implements MembersInjector<DrawCartModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DrawCartModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DrawCartModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DrawCartModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DrawCartModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * This writes the package-visible field directly, which works because this class and
   * DrawCartModel share a package.
   */
  public static void injectMGson(DrawCartModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      DrawCartModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
