/*
 * Creates OrderListSearchWeiDianModel objects. The repository manager from its provider goes to
 * the constructor, and then Gson and Application are set on the new instance through
 * OrderListSearchWeiDianModel_MembersInjector. Each get() queries every provider once and hands
 * back a new model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListSearchWeiDianModel_Factory implements Factory<OrderListSearchWeiDianModel> {
  /**
   * The only provider whose value reaches the constructor; the other two feed fields.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderListSearchWeiDianModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Returns a separate instance on every call, so any caching has to come from whatever wraps this
   * factory.
   */
  @Override
  public OrderListSearchWeiDianModel get() {
    // The instance has to exist before its fields can be written, so the two injections follow
    // this line in a fixed order: Gson, then Application.
    OrderListSearchWeiDianModel instance = newInstance(repositoryManagerProvider.get());
    OrderListSearchWeiDianModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderListSearchWeiDianModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Stores the providers and queries none of them until get().
   */
  public static OrderListSearchWeiDianModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderListSearchWeiDianModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection entirely. A model made this way keeps null Gson and Application until
   * something sets them.
   */
  public static OrderListSearchWeiDianModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderListSearchWeiDianModel(repositoryManager);
  }
}
