/*
 * Dagger members injector for OrderTrueActivity. Each injectMembers call takes an
 * OrderTruePresenter from the stored provider and passes it, with the activity, to the
 * base-activity injector's injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderTruePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderTrueActivity_MembersInjector implements MembersInjector<OrderTrueActivity> {
  private final Provider<OrderTruePresenter> mPresenterProvider;

  public OrderTrueActivity_MembersInjector(Provider<OrderTruePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderTrueActivity> create(
      Provider<OrderTruePresenter> mPresenterProvider) {
    return new OrderTrueActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderTrueActivity instance) {
    // Provider.get runs on every call, so whether repeated injections share one presenter depends
    // on how the provider is bound.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
