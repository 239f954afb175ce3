/*
 * Injects the presenter into OrderSaleListActivity: each injectMembers call takes one presenter
 * from the provider and hands it to MyBaseActivity_MembersInjector, which assigns mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderSaleListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderSaleListActivity_MembersInjector implements MembersInjector<OrderSaleListActivity> {
  private final Provider<OrderSaleListPresenter> mPresenterProvider;

  public OrderSaleListActivity_MembersInjector(Provider<OrderSaleListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderSaleListActivity> create(
      Provider<OrderSaleListPresenter> mPresenterProvider) {
    return new OrderSaleListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderSaleListActivity instance) {
    // Provider.get is called on every injection; whether it returns a new presenter each time
    // depends on the provider's scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
