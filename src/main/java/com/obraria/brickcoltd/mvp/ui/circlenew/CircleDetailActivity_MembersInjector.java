/*
 * Gives a CircleDetailActivity its presenter. create wraps a Provider, and injectMembers takes one
 * CircleDetailPresenter from it and hands it to the shared MyBaseActivity injector, which sets the
 * activity's mPresenter field.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import com.obraria.brickcoltd.mvp.presenter.CircleDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleDetailActivity_MembersInjector implements MembersInjector<CircleDetailActivity> {
  private final Provider<CircleDetailPresenter> mPresenterProvider;

  public CircleDetailActivity_MembersInjector(Provider<CircleDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CircleDetailActivity> create(
      Provider<CircleDetailPresenter> mPresenterProvider) {
    return new CircleDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CircleDetailActivity instance) {
    // The provider is asked again on each call, so whether activities share a presenter depends on
    // how that provider is scoped.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
