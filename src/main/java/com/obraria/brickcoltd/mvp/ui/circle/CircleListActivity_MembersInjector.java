/*
 * Dagger members injector for CircleListActivity, the screen CircleFragment opens for a tapped
 * channel; it stores a CircleListPresenter provider and fills the activity's inherited presenter
 * field.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.obraria.brickcoltd.mvp.presenter.CircleListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleListActivity_MembersInjector implements MembersInjector<CircleListActivity> {
  private final Provider<CircleListPresenter> mPresenterProvider;

  public CircleListActivity_MembersInjector(Provider<CircleListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CircleListActivity> create(
      Provider<CircleListPresenter> mPresenterProvider) {
    return new CircleListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CircleListActivity instance) {
    // One presenter is fetched per injectMembers call; the static create factory and the
    // constructor are interchangeable.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
