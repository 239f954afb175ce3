/*
 * Fills CircleSettingActivity's presenter field: the constructor or the static create factory
 * keeps the provider, and each injectMembers call takes one presenter from it and passes it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.obraria.brickcoltd.mvp.presenter.CircleSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleSettingActivity_MembersInjector implements MembersInjector<CircleSettingActivity> {
  private final Provider<CircleSettingPresenter> mPresenterProvider;

  public CircleSettingActivity_MembersInjector(Provider<CircleSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CircleSettingActivity> create(
      Provider<CircleSettingPresenter> mPresenterProvider) {
    return new CircleSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CircleSettingActivity instance) {
    // get() runs on every call, so each injection receives whatever the provider returns at that
    // moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
