/*
 * Builds a NoticeMessageModel in two steps: the constructor takes the repository manager, then the
 * Gson and Application fields are set through the static setters of
 * NoticeMessageModel_MembersInjector. Each get call asks all three providers for a value and
 * returns a new model, so any sharing of one model comes from a scope applied around this factory.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeMessageModel_Factory implements Factory<NoticeMessageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NoticeMessageModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public NoticeMessageModel get() {
    // The instance must exist before the setters can write to it; until both setter calls below
    // have run, mGson and mApplication are null.
    NoticeMessageModel instance = newInstance(repositoryManagerProvider.get());
    NoticeMessageModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    NoticeMessageModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static NoticeMessageModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new NoticeMessageModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static NoticeMessageModel newInstance(IRepositoryManager repositoryManager) {
    return new NoticeMessageModel(repositoryManager);
  }
}
