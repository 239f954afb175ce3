/*
 * Supplies the search-history order screen with its presenter. create wraps a presenter provider.
 * injectMembers then asks that provider for a presenter and hands it to
 * MyBaseActivity_MembersInjector.injectMPresenter, which sets the activity's inherited mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.weidian;

import com.obraria.brickcoltd.mvp.presenter.OrderListWeiDianSearchHistoryPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderListWeiDianSearchHistoryActivity_MembersInjector implements MembersInjector<OrderListWeiDianSearchHistoryActivity> {
  private final Provider<OrderListWeiDianSearchHistoryPresenter> mPresenterProvider;

  public OrderListWeiDianSearchHistoryActivity_MembersInjector(
      Provider<OrderListWeiDianSearchHistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderListWeiDianSearchHistoryActivity> create(
      Provider<OrderListWeiDianSearchHistoryPresenter> mPresenterProvider) {
    return new OrderListWeiDianSearchHistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderListWeiDianSearchHistoryActivity instance) {
    // The provider is queried on every injectMembers call, so each injection gets whatever
    // instance the provider returns at that moment.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
