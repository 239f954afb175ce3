/*
 * Supplies OrderWeDianActivity with its presenter. create wraps a presenter provider, and
 * injectMembers takes one presenter from it and stores it in the activity's inherited mPresenter
 * through MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.weidian;

import com.obraria.brickcoltd.mvp.presenter.OrderWeDianPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderWeDianActivity_MembersInjector implements MembersInjector<OrderWeDianActivity> {
  private final Provider<OrderWeDianPresenter> mPresenterProvider;

  public OrderWeDianActivity_MembersInjector(
      Provider<OrderWeDianPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderWeDianActivity> create(
      Provider<OrderWeDianPresenter> mPresenterProvider) {
    return new OrderWeDianActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderWeDianActivity instance) {
    // This must run before the activity reaches getData, which calls mPresenter.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
