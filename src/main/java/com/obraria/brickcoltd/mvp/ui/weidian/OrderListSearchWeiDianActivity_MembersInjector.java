/*
 * Puts a presenter into OrderListSearchWeiDianActivity. Each injection fetches an instance from
 * the stored provider and passes it to MyBaseActivity_MembersInjector.
 */
package com.obraria.brickcoltd.mvp.ui.weidian;

import com.obraria.brickcoltd.mvp.presenter.OrderListSearchWeiDianPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderListSearchWeiDianActivity_MembersInjector implements MembersInjector<OrderListSearchWeiDianActivity> {
  // Source of the presenter. get is called once per injectMembers call.
  private final Provider<OrderListSearchWeiDianPresenter> mPresenterProvider;

  public OrderListSearchWeiDianActivity_MembersInjector(
      Provider<OrderListSearchWeiDianPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderListSearchWeiDianActivity> create(
      Provider<OrderListSearchWeiDianPresenter> mPresenterProvider) {
    return new OrderListSearchWeiDianActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderListSearchWeiDianActivity instance) {
    // The presenter is assigned through the base activity's injector, which sets mPresenter.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
