/*
 * Creates OrderMessageListModel objects. The repository manager from its provider goes to the
 * constructor, and then Gson and Application are written to fields through
 * OrderMessageListModel_MembersInjector. Each get() pulls one value from every provider and
 * returns a new model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderMessageListModel_Factory implements Factory<OrderMessageListModel> {
  /**
   * Only this provider's value reaches the constructor; the other two fill fields.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderMessageListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Returns a separate instance on every call; this factory does no caching.
   */
  @Override
  public OrderMessageListModel get() {
    // The model must exist before its fields can be set, so injection follows in the fixed order
    // Gson, then Application.
    OrderMessageListModel instance = newInstance(repositoryManagerProvider.get());
    OrderMessageListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderMessageListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without reading them.
   */
  public static OrderMessageListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderMessageListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Creates the model without field injection, leaving Gson and Application null.
   */
  public static OrderMessageListModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderMessageListModel(repositoryManager);
  }
}
