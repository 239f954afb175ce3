/*
 * Dagger members injector that fills the presenter field of OrderChangeListActivity, taking an
 * instance from the provider on each injectMembers call and storing it through the base activity's
 * injector.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderChangeListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderChangeListActivity_MembersInjector implements MembersInjector<OrderChangeListActivity> {
  private final Provider<OrderChangeListPresenter> mPresenterProvider;

  public OrderChangeListActivity_MembersInjector(
      Provider<OrderChangeListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderChangeListActivity> create(
      Provider<OrderChangeListPresenter> mPresenterProvider) {
    return new OrderChangeListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderChangeListActivity instance) {
    // Provider.get() runs once per injection, so whether instances are shared depends on the
    // provider that was passed in.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
