/*
 * Creates CircleComplaintModel instances. get() builds the model from the repository manager
 * provider, then sets the Gson and Application fields through
 * CircleComplaintModel_MembersInjector's static setters. The providers are asked again on every
 * get(), so no model is shared between calls from this factory. create() assembles the factory
 * from three providers, and newInstance() returns a model that has not been field-injected.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleComplaintModel_Factory implements Factory<CircleComplaintModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleComplaintModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleComplaintModel get() {
    // The constructor finishes before mGson and mApplication are assigned, so it must not read
    // either field.
    CircleComplaintModel instance = newInstance(repositoryManagerProvider.get());
    CircleComplaintModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleComplaintModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CircleComplaintModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleComplaintModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * A model built only here keeps null in both injected fields.
   */
  public static CircleComplaintModel newInstance(IRepositoryManager repositoryManager) {
    return new CircleComplaintModel(repositoryManager);
  }
}
