/*
 * Gives CircleMyCircleListActivity its presenter through the same path as the other activity
 * injectors: a stored Provider of CircleMyCircleListPresenter is read on each injectMembers call,
 * and the value is set into the activity's mPresenter by MyBaseActivity's injector.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import com.obraria.brickcoltd.mvp.presenter.CircleMyCircleListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleMyCircleListActivity_MembersInjector implements MembersInjector<CircleMyCircleListActivity> {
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
    // The presenter goes through the base activity's injector, so the field being set is the one
    // MyBaseActivity declares.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
