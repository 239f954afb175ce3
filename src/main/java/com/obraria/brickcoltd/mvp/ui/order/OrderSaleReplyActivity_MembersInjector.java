/*
 * Injects the presenter into OrderSaleReplyActivity: create wraps a Provider, and each
 * injectMembers call takes one presenter from it and hands it to the base activity's injector,
 * which sets the mPresenter field.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderSaleReplyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderSaleReplyActivity_MembersInjector implements MembersInjector<OrderSaleReplyActivity> {
  private final Provider<OrderSaleReplyPresenter> mPresenterProvider;

  public OrderSaleReplyActivity_MembersInjector(
      Provider<OrderSaleReplyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderSaleReplyActivity> create(
      Provider<OrderSaleReplyPresenter> mPresenterProvider) {
    return new OrderSaleReplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderSaleReplyActivity instance) {
    // Calls get() on each injection, so whether instances are shared depends on the provider's
    // scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
