/*
 * Supplies OrderWeDianDetailActivity's presenter from a Dagger Provider. Each call to
 * injectMembers asks the provider for a presenter and hands it to the base activity's injector,
 * which sets the field declared on the base class.
 */
package com.obraria.brickcoltd.mvp.ui.weidian;

import com.obraria.brickcoltd.mvp.presenter.OrderWeDianDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderWeDianDetailActivity_MembersInjector implements MembersInjector<OrderWeDianDetailActivity> {
  private final Provider<OrderWeDianDetailPresenter> mPresenterProvider;

  public OrderWeDianDetailActivity_MembersInjector(
      Provider<OrderWeDianDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderWeDianDetailActivity> create(
      Provider<OrderWeDianDetailPresenter> mPresenterProvider) {
    return new OrderWeDianDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderWeDianDetailActivity instance) {
    // Calls get() once per injection, so whether instances are shared depends on the provider's
    // scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
