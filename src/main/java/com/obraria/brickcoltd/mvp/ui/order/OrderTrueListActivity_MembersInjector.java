/*
 * Dagger members injector for OrderTrueListActivity. Each injectMembers call takes a presenter
 * from the provider and assigns it through MyBaseActivity_MembersInjector.injectMPresenter. create
 * is a static factory that does the same as the constructor.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderTrueListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderTrueListActivity_MembersInjector implements MembersInjector<OrderTrueListActivity> {
  private final Provider<OrderTrueListPresenter> mPresenterProvider;

  public OrderTrueListActivity_MembersInjector(Provider<OrderTrueListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderTrueListActivity> create(
      Provider<OrderTrueListPresenter> mPresenterProvider) {
    return new OrderTrueListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderTrueListActivity instance) {
    // get is called on every injection, so the provider's scope decides whether instances are
    // shared.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
