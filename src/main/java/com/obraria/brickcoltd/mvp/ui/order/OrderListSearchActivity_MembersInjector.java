/*
 * Supplies an OrderListSearchActivity with its presenter. The presenter provider is kept from
 * construction, and each injectMembers call takes one presenter from it and passes it, with the
 * activity, to MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderListSearchPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListSearchActivity_MembersInjector implements MembersInjector<OrderListSearchActivity> {
  private final Provider<OrderListSearchPresenter> mPresenterProvider;

  public OrderListSearchActivity_MembersInjector(
      Provider<OrderListSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderListSearchActivity> create(
      Provider<OrderListSearchPresenter> mPresenterProvider) {
    return new OrderListSearchActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * One provider lookup per injection; nothing is cached between calls.
   */
  @Override
  public void injectMembers(OrderListSearchActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
