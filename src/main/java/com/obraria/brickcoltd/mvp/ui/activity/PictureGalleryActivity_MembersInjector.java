package com.obraria.brickcoltd.mvp.ui.activity;

import com.obraria.brickcoltd.mvp.presenter.PictureGalleryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureGalleryActivity_MembersInjector implements MembersInjector<PictureGalleryActivity> {
  private final Provider<PictureGalleryPresenter> mPresenterProvider;

  public PictureGalleryActivity_MembersInjector(
      Provider<PictureGalleryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PictureGalleryActivity> create(
      Provider<PictureGalleryPresenter> mPresenterProvider) {
    return new PictureGalleryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PictureGalleryActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
