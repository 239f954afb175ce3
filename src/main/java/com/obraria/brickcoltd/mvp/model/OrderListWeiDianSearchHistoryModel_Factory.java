/*
 * Creates OrderListWeiDianSearchHistoryModel objects. The constructor gets the repository manager,
 * and then Gson and Application are written to fields through the matching members injector. The
 * three providers are kept and queried on each get(), so every call returns a new, fully injected
 * model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListWeiDianSearchHistoryModel_Factory implements Factory<OrderListWeiDianSearchHistoryModel> {
  /**
   * Source of the only constructor argument, read once per get().
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  /**
   * Just stores the providers; none of them is asked for a value here.
   */
  public OrderListWeiDianSearchHistoryModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Builds a new model each time it is called and does no caching of its own.
   */
  @Override
  public OrderListWeiDianSearchHistoryModel get() {
    // Construction must come before the two field writes below; between them the model exists with
    // null Gson and Application.
    OrderListWeiDianSearchHistoryModel instance = newInstance(repositoryManagerProvider.get());
    OrderListWeiDianSearchHistoryModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderListWeiDianSearchHistoryModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without calling them, so a provider that cannot yet supply a value is not
   * hit until get().
   */
  public static OrderListWeiDianSearchHistoryModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderListWeiDianSearchHistoryModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructor-only creation with no field injection; a caller using it alone must set mGson and
   * mApplication itself.
   */
  public static OrderListWeiDianSearchHistoryModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderListWeiDianSearchHistoryModel(repositoryManager);
  }
}
