/*
 * Injects the presenter into OrderPayChaJiaActivity. The Provider given to the constructor or to
 * create is asked for an instance on each injectMembers call, and the result is stored through
 * MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderPayChaJiaPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPayChaJiaActivity_MembersInjector implements MembersInjector<OrderPayChaJiaActivity> {
  private final Provider<OrderPayChaJiaPresenter> mPresenterProvider;

  public OrderPayChaJiaActivity_MembersInjector(Provider<OrderPayChaJiaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderPayChaJiaActivity> create(
      Provider<OrderPayChaJiaPresenter> mPresenterProvider) {
    return new OrderPayChaJiaActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderPayChaJiaActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
