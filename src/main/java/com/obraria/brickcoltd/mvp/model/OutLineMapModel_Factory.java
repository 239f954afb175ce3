/*
 * Produces OutLineMapModel objects for Dagger by constructing the model from the repository
 * manager provider and then writing Gson and Application through OutLineMapModel_MembersInjector's
 * static setters. Providers are kept from construction and queried on each get(), which returns a
 * new model every time.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutLineMapModel_Factory implements Factory<OutLineMapModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OutLineMapModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OutLineMapModel get() {
    // Construction precedes field injection, because the setters need the instance this line
    // creates.
    OutLineMapModel instance = newInstance(repositoryManagerProvider.get());
    OutLineMapModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OutLineMapModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static create wraps the public constructor, passing the same three providers in the same
   * order.
   */
  public static OutLineMapModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OutLineMapModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static OutLineMapModel newInstance(IRepositoryManager repositoryManager) {
    return new OutLineMapModel(repositoryManager);
  }
}
