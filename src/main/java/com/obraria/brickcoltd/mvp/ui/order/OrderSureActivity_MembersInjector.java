/*
 * Dagger members injector for OrderSureActivity. Each injectMembers call takes an
 * OrderSurePresenter from the stored provider and passes it, with the activity, to the
 * base-activity injector's injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderSurePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderSureActivity_MembersInjector implements MembersInjector<OrderSureActivity> {
  private final Provider<OrderSurePresenter> mPresenterProvider;

  public OrderSureActivity_MembersInjector(Provider<OrderSurePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderSureActivity> create(
      Provider<OrderSurePresenter> mPresenterProvider) {
    return new OrderSureActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderSureActivity instance) {
    // Provider.get runs on every call, so whether repeated injections share one presenter depends
    // on how the provider is bound.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
