/*
 * Supplies OrderSaleListDetailActivity with its presenter. Each injectMembers call takes one
 * presenter from mPresenterProvider and passes it to
 * MyBaseActivity_MembersInjector.injectMPresenter, which sets the base class's mPresenter field.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderSaleListDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OrderSaleListDetailActivity_MembersInjector implements MembersInjector<OrderSaleListDetailActivity> {
  private final Provider<OrderSaleListDetailPresenter> mPresenterProvider;

  public OrderSaleListDetailActivity_MembersInjector(
      Provider<OrderSaleListDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderSaleListDetailActivity> create(
      Provider<OrderSaleListDetailPresenter> mPresenterProvider) {
    return new OrderSaleListDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderSaleListDetailActivity instance) {
    // get() is called once per injection, so whether activities share a presenter depends on the
    // provider's scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
