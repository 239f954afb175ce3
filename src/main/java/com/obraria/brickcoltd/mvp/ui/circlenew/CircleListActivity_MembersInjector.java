/*
 * Gives CircleListActivity its presenter. The Provider passed to create is kept, and each
 * injectMembers call takes a CircleListPresenter from it and lets MyBaseActivity's injector assign
 * it to mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import com.obraria.brickcoltd.mvp.presenter.CircleListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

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
    // A fresh get per call means each injected activity gets whatever the provider returns at that
    // moment.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
