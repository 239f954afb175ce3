/*
 * Supplies MyCouponActivity's presenter from a Provider. create wraps the provider, and each
 * injectMembers call takes one presenter from it and passes it to
 * MyBaseActivity_MembersInjector.injectMPresenter, which stores it on the activity as mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import com.obraria.brickcoltd.mvp.presenter.MyCouponPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCouponActivity_MembersInjector implements MembersInjector<MyCouponActivity> {
  private final Provider<MyCouponPresenter> mPresenterProvider;

  public MyCouponActivity_MembersInjector(Provider<MyCouponPresenter> mPresenterProvider
  ) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCouponActivity> create(
          Provider<MyCouponPresenter> mPresenterProvider
  ) {
    return new MyCouponActivity_MembersInjector(mPresenterProvider
    );
  }

  @Override
  public void injectMembers(MyCouponActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
