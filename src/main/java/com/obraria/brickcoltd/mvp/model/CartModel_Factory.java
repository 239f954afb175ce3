/*
 * Creates CartModel instances for Dagger in two steps. The repository manager from its provider
 * goes into the constructor. The Gson and Application values are then written through
 * CartModel_MembersInjector's static setters. Providers are stored once and asked for a value on
 * each get().
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartModel_Factory implements Factory<CartModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CartModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CartModel get() {
    // Building the object first is required because the injector setters work on an existing
    // instance. No instance is reused between calls.
    CartModel instance = newInstance(repositoryManagerProvider.get());
    CartModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CartModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CartModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CartModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructor only: the returned model has null Gson and Application until injected.
   */
  public static CartModel newInstance(IRepositoryManager repositoryManager) {
    return new CartModel(repositoryManager);
  }
}
