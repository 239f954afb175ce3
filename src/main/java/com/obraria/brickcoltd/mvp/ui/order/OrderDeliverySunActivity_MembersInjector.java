/*
 * Supplies the presenter to an OrderDeliverySunActivity. create and the constructor store a Dagger
 * Provider. Each injectMembers call asks that provider for a presenter and passes it to
 * MyBaseActivity_MembersInjector, which sets the presenter field declared in the base activity.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.OrderDeliverySunPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderDeliverySunActivity_MembersInjector implements MembersInjector<OrderDeliverySunActivity> {
  private final Provider<OrderDeliverySunPresenter> mPresenterProvider;

  public OrderDeliverySunActivity_MembersInjector(
      Provider<OrderDeliverySunPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderDeliverySunActivity> create(
      Provider<OrderDeliverySunPresenter> mPresenterProvider) {
    return new OrderDeliverySunActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDeliverySunActivity instance) {
    // A new get() happens on every injection, so whether two activities share one presenter
    // depends entirely on the provider's scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
