/*
 * Injects OrderSaleApplyActivity: holds a provider of OrderSaleApplyPresenter and, on each
 * injectMembers call, takes a presenter from it and passes it to the base-class injector, which
 * sets the activity's mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderSaleApplyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderSaleApplyActivity_MembersInjector implements MembersInjector<OrderSaleApplyActivity> {
  private final Provider<OrderSaleApplyPresenter> mPresenterProvider;

  public OrderSaleApplyActivity_MembersInjector(Provider<OrderSaleApplyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderSaleApplyActivity> create(
      Provider<OrderSaleApplyPresenter> mPresenterProvider) {
    return new OrderSaleApplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderSaleApplyActivity instance) {
    // Calls get on each injection; whether that yields a new instance depends on the provider's
    // scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
