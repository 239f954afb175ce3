/*
 * Builds OrderWeDianModel objects for the dependency graph. get() constructs one from the
 * repository manager provider, then fills its Gson and Application fields through the static
 * setters of OrderWeDianModel_MembersInjector. Each get() call makes a new object and asks every
 * provider again, so any reuse of one instance has to come from whoever holds this factory.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderWeDianModel_Factory implements Factory<OrderWeDianModel> {
  // Feeds the only constructor argument; the other two providers feed fields that are written
  // after construction.
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderWeDianModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OrderWeDianModel get() {
    // Field injection happens only after the constructor returns, so the model's constructor
    // cannot read mGson or mApplication; both stay null until the next two lines run.
    OrderWeDianModel instance = newInstance(repositoryManagerProvider.get());
    OrderWeDianModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderWeDianModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OrderWeDianModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderWeDianModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static OrderWeDianModel newInstance(IRepositoryManager repositoryManager) {
    return new OrderWeDianModel(repositoryManager);
  }
}
