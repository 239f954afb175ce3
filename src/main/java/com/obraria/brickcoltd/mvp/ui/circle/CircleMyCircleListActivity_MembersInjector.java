/*
 * Dagger members injector for CircleMyCircleListActivity: it keeps a provider for
 * CircleMyCircleListPresenter and, when injectMembers runs, passes one presenter to
 * BaseActivity_MembersInjector, which stores it in the activity's inherited presenter field.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.obraria.brickcoltd.mvp.presenter.CircleMyCircleListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleMyCircleListActivity_MembersInjector
    implements MembersInjector<CircleMyCircleListActivity> {
  private final Provider<CircleMyCircleListPresenter> mPresenterProvider;

  public CircleMyCircleListActivity_MembersInjector(
      Provider<CircleMyCircleListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CircleMyCircleListActivity> create(
      Provider<CircleMyCircleListPresenter> mPresenterProvider) {
    return new CircleMyCircleListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CircleMyCircleListActivity instance) {
    // The provider is asked for a presenter on each call rather than once at construction.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
