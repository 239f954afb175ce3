/*
 * Gives OrderSaleDetailActivity its presenter. create wraps a Provider of
 * OrderSaleDetailPresenter, and injectMembers takes one presenter from it and passes it to
 * MyBaseActivity_MembersInjector.injectMPresenter, which sets the mPresenter field the activity
 * uses for its requests.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderSaleDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderSaleDetailActivity_MembersInjector implements MembersInjector<OrderSaleDetailActivity> {
  private final Provider<OrderSaleDetailPresenter> mPresenterProvider;

  public OrderSaleDetailActivity_MembersInjector(
      Provider<OrderSaleDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderSaleDetailActivity> create(
      Provider<OrderSaleDetailPresenter> mPresenterProvider) {
    return new OrderSaleDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderSaleDetailActivity instance) {
    // get is called once for each injection, so each injected activity receives whatever instance
    // the provider returns at that moment.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
