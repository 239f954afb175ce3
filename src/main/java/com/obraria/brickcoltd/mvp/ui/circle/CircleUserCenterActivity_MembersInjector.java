/*
 * Sets the presenter of a CircleUserCenterActivity: the provider is stored once, through the
 * constructor or create, and each injectMembers call asks it for a CircleUserCenterPresenter and
 * hands that to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.obraria.brickcoltd.mvp.presenter.CircleUserCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleUserCenterActivity_MembersInjector implements MembersInjector<CircleUserCenterActivity> {
  private final Provider<CircleUserCenterPresenter> mPresenterProvider;

  public CircleUserCenterActivity_MembersInjector(
      Provider<CircleUserCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CircleUserCenterActivity> create(
      Provider<CircleUserCenterPresenter> mPresenterProvider) {
    return new CircleUserCenterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CircleUserCenterActivity instance) {
    // One get() per call; nothing is cached here between injections.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
