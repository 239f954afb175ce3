/*
 * Gives MyCircleActivity its presenter. injectMembers takes a MyCirclePresenter from the provider
 * and passes it to MyBaseActivity_MembersInjector.injectMPresenter, which stores it in the
 * presenter field of the base activity.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import com.obraria.brickcoltd.mvp.presenter.MyCirclePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCircleActivity_MembersInjector implements MembersInjector<MyCircleActivity> {
  private final Provider<MyCirclePresenter> mPresenterProvider;

  public MyCircleActivity_MembersInjector(Provider<MyCirclePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCircleActivity> create(
      Provider<MyCirclePresenter> mPresenterProvider) {
    return new MyCircleActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCircleActivity instance) {
    // The provider is queried on every call, so whether repeated injections share one presenter
    // depends on how that provider is scoped.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
