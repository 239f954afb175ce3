/*
 * Builds MyCouponModel for injection. get() creates the model through newInstance with the
 * repository manager, then sets Gson and Application through MyCouponModel_MembersInjector's
 * static setters. Because of this order the constructor runs before either field exists, and each
 * provider is read once per get().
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
public final class MyCouponModel_Factory implements Factory<MyCouponModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyCouponModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyCouponModel get() {
    // Returns a new model on every call, since no instance is kept here.
    MyCouponModel instance = newInstance(repositoryManagerProvider.get());
    MyCouponModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MyCouponModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyCouponModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyCouponModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Constructor only: the two injected fields stay null unless the caller fills them afterwards.
  public static MyCouponModel newInstance(IRepositoryManager repositoryManager) {
    return new MyCouponModel(repositoryManager);
  }
}
