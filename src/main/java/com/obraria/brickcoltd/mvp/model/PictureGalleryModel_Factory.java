/*
 * Creates PictureGalleryModel instances: get asks the repository-manager provider for a value,
 * constructs the model, and then sets its Gson and Application fields with the static setters of
 * PictureGalleryModel_MembersInjector. The providers are stored once and called again on every
 * get, so each call yields a new model.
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
public final class PictureGalleryModel_Factory implements Factory<PictureGalleryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PictureGalleryModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PictureGalleryModel get() {
    // Construction must come before field injection, so neither field is set while the constructor
    // runs.
    PictureGalleryModel instance = newInstance(repositoryManagerProvider.get());
    PictureGalleryModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PictureGalleryModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PictureGalleryModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PictureGalleryModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Builds the model from the repository manager alone and leaves field injection to the caller,
  // as get does on the next two lines.
  public static PictureGalleryModel newInstance(IRepositoryManager repositoryManager) {
    return new PictureGalleryModel(repositoryManager);
  }
}
