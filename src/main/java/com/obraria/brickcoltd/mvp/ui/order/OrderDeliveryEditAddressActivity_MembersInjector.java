/*
 * Injects the presenter into the order delivery edit-address screen. It keeps the provider given
 * at creation, and on each injectMembers call it asks that provider for a presenter. It then hands
 * the presenter to MyBaseActivity's injector, which sets mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderDeliveryEditAddressPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDeliveryEditAddressActivity_MembersInjector
    implements MembersInjector<OrderDeliveryEditAddressActivity> {
  private final Provider<OrderDeliveryEditAddressPresenter> mPresenterProvider;

  public OrderDeliveryEditAddressActivity_MembersInjector(
      Provider<OrderDeliveryEditAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderDeliveryEditAddressActivity> create(
      Provider<OrderDeliveryEditAddressPresenter> mPresenterProvider) {
    return new OrderDeliveryEditAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDeliveryEditAddressActivity instance) {
    // Calls mPresenterProvider.get() on every injection. Whether that returns a new or a shared
    // presenter depends on the provider's scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
