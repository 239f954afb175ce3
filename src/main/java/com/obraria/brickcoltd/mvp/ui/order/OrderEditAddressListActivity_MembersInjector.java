/*
 * Supplies an OrderEditAddressListActivity with its presenter. The provider is stored at
 * construction, and each injectMembers call takes one presenter from it and passes it, with the
 * activity, to MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderEditAddressListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderEditAddressListActivity_MembersInjector implements MembersInjector<OrderEditAddressListActivity> {
  private final Provider<OrderEditAddressListPresenter> mPresenterProvider;

  public OrderEditAddressListActivity_MembersInjector(
      Provider<OrderEditAddressListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderEditAddressListActivity> create(
      Provider<OrderEditAddressListPresenter> mPresenterProvider) {
    return new OrderEditAddressListActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * get() is called once per injection, so the provider alone decides whether each activity gets a
   * fresh or a shared presenter.
   */
  @Override
  public void injectMembers(OrderEditAddressListActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
