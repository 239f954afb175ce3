/*
 * Gives a ChristmasScanReslutActivity its presenter. The static create wraps a Provider of
 * ChristmasScanReslutPresenter, and injectMembers takes one instance from it per call and stores
 * it through MyBaseActivity_MembersInjector.injectMPresenter. This must happen before initData,
 * since getData and getCheck both call mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.christmas;

import com.obraria.brickcoltd.mvp.presenter.ChristmasScanReslutPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChristmasScanReslutActivity_MembersInjector implements MembersInjector<ChristmasScanReslutActivity> {
  private final Provider<ChristmasScanReslutPresenter> mPresenterProvider;

  public ChristmasScanReslutActivity_MembersInjector(
      Provider<ChristmasScanReslutPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChristmasScanReslutActivity> create(
      Provider<ChristmasScanReslutPresenter> mPresenterProvider) {
    return new ChristmasScanReslutActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChristmasScanReslutActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
