/*
 * Dagger members injector for CircleDetailActivity: create or the constructor keeps a
 * CircleDetailPresenter provider, and injectMembers fills the presenter field the activity
 * inherits.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.obraria.brickcoltd.mvp.presenter.CircleDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleDetailActivity_MembersInjector
    implements MembersInjector<CircleDetailActivity> {
  private final Provider<CircleDetailPresenter> mPresenterProvider;

  public CircleDetailActivity_MembersInjector(
      Provider<CircleDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CircleDetailActivity> create(
      Provider<CircleDetailPresenter> mPresenterProvider) {
    return new CircleDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CircleDetailActivity instance) {
    // The provider is queried on every injection, so the binding's scope decides whether separate
    // activity instances share one presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
