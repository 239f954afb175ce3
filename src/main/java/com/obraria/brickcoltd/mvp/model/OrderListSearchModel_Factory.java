/*
 * Creates OrderListSearchModel objects. The repository manager goes into the constructor, and then
 * Gson and Application are written to fields through the members injector. Providers are stored
 * rather than values, so each get() asks every provider once and returns a new model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListSearchModel_Factory implements Factory<OrderListSearchModel> {
  /**
   * Supplies the constructor argument; it is read once per get().
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderListSearchModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Each call builds a separate model. Any sharing of one instance has to come from whatever wraps
   * this factory.
   */
  @Override
  public OrderListSearchModel get() {
    // Construction comes before field injection because the fields belong to the instance; right
    // after this line mGson and mApplication are still null.
    OrderListSearchModel instance = newInstance(repositoryManagerProvider.get());
    OrderListSearchModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderListSearchModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only wraps the three providers; none of them is queried until get() runs.
   */
  public static OrderListSearchModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderListSearchModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the model through its constructor alone, without field injection, so callers using it
   * directly must set the two fields themselves.
   */
  public static OrderListSearchModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderListSearchModel(repositoryManager);
  }
}
