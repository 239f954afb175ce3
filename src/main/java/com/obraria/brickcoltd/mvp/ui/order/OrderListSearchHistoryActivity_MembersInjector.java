/*
 * Supplies an OrderListSearchHistoryActivity with its presenter. The provider passed at
 * construction is stored, and each injectMembers call takes one presenter from it and hands it,
 * with the activity, to MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderListSearchHistoryPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListSearchHistoryActivity_MembersInjector implements MembersInjector<OrderListSearchHistoryActivity> {
  private final Provider<OrderListSearchHistoryPresenter> mPresenterProvider;

  public OrderListSearchHistoryActivity_MembersInjector(
      Provider<OrderListSearchHistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderListSearchHistoryActivity> create(
      Provider<OrderListSearchHistoryPresenter> mPresenterProvider) {
    return new OrderListSearchHistoryActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * get() runs once per injection, so the provider alone decides whether the activity gets a new
   * or a shared presenter.
   */
  @Override
  public void injectMembers(OrderListSearchHistoryActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
