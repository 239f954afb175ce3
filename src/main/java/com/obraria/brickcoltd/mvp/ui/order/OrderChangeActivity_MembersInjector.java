/*
 * Dagger members injector for OrderChangeActivity, built the same way as the other activity
 * injectors here. It keeps an OrderChangePresenter provider and, whenever injectMembers runs,
 * takes a presenter from it and passes it to MyBaseActivity_MembersInjector.injectMPresenter to
 * set on the given activity.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderChangePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderChangeActivity_MembersInjector
    implements MembersInjector<OrderChangeActivity> {
  private final Provider<OrderChangePresenter> mPresenterProvider;

  public OrderChangeActivity_MembersInjector(Provider<OrderChangePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderChangeActivity> create(
      Provider<OrderChangePresenter> mPresenterProvider) {
    return new OrderChangeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderChangeActivity instance) {
    // The provider is queried on each call, so injecting twice may yield a different presenter
    // unless the binding is scoped.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
