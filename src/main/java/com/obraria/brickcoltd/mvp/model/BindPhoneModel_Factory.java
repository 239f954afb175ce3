/*
 * Assembles BindPhoneModel objects in two steps: newInstance runs the constructor with the
 * repository manager, then the static setters of BindPhoneModel_MembersInjector store the Gson and
 * Application values. The three providers are kept in final fields and read on every get(), so the
 * factory itself holds no model and each call returns a new one.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhoneModel_Factory implements Factory<BindPhoneModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BindPhoneModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BindPhoneModel get() {
    // If a later provider fails, the exception leaves get() after the model has already been
    // constructed, and that model is discarded.
    BindPhoneModel instance = newInstance(repositoryManagerProvider.get());
    BindPhoneModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BindPhoneModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BindPhoneModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Only wraps the providers; nothing is read from them until get() runs.
    return new BindPhoneModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static BindPhoneModel newInstance(IRepositoryManager repositoryManager) {
    return new BindPhoneModel(repositoryManager);
  }
}
