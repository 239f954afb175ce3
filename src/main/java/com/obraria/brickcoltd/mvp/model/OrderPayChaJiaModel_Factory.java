/*
 * Creates OrderPayChaJiaModel objects. The repository manager goes into the constructor, and then
 * Gson and Application are set on fields through OrderPayChaJiaModel_MembersInjector. Because only
 * providers are stored, each get() fetches fresh values from them and returns a new model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderPayChaJiaModel_Factory implements Factory<OrderPayChaJiaModel> {
  /**
   * Supplies the constructor argument, read once per get().
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderPayChaJiaModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Builds a separate model on every call, with no caching here.
   */
  @Override
  public OrderPayChaJiaModel get() {
    // Construction precedes the two field writes; in between, the model's Gson and Application are
    // null.
    OrderPayChaJiaModel instance = newInstance(repositoryManagerProvider.get());
    OrderPayChaJiaModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderPayChaJiaModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none is queried before get().
   */
  public static OrderPayChaJiaModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderPayChaJiaModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructor-only path; Gson and Application stay null unless set afterwards.
   */
  public static OrderPayChaJiaModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderPayChaJiaModel(repositoryManager);
  }
}
