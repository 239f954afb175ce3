/*
 * Gives CirclePublishActivity its presenter. create keeps a Provider of CirclePublishPresenter,
 * and injectMembers pulls one instance per call and hands it to MyBaseActivity's injector to set
 * mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import com.obraria.brickcoltd.mvp.presenter.CirclePublishPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CirclePublishActivity_MembersInjector implements MembersInjector<CirclePublishActivity> {
  private final Provider<CirclePublishPresenter> mPresenterProvider;

  public CirclePublishActivity_MembersInjector(
      Provider<CirclePublishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CirclePublishActivity> create(
      Provider<CirclePublishPresenter> mPresenterProvider) {
    return new CirclePublishActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CirclePublishActivity instance) {
    // The presenter must be injected before the activity uses mPresenter, since the field is only
    // set here.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
