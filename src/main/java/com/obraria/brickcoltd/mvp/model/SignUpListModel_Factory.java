/*
 * Builds a SignUpListModel in two steps. First it constructs the model with a repository manager
 * taken from its provider. Then it sets the Gson and Application fields through the members
 * injector's static setters. Each get call makes a new model and asks all three providers again.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpListModel_Factory implements Factory<SignUpListModel> {
  /**
   * Feeds only the constructor; the Gson and Application providers are used after construction,
   * for field injection.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SignUpListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SignUpListModel get() {
    // Construction has to come first, because the injected fields exist only on an instance. Until
    // the two lines below run, mGson and mApplication are null, including inside the constructor.
    SignUpListModel instance = newInstance(repositoryManagerProvider.get());
    SignUpListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SignUpListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SignUpListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SignUpListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructs only. The Gson and Application fields stay null unless they are set afterwards.
   */
  public static SignUpListModel newInstance(IRepositoryManager repositoryManager) {
    return new SignUpListModel(repositoryManager);
  }
}
