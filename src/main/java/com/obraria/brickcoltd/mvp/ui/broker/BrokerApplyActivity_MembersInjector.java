/*
 * Injects BrokerApplyActivity's presenter. It keeps a presenter provider, and injectMembers takes
 * one presenter from it and passes it to the base-class injector, which sets mPresenter. This runs
 * through the component's inject(this) call in setupActivityComponent.
 */
package com.obraria.brickcoltd.mvp.ui.broker;

import com.obraria.brickcoltd.mvp.presenter.BrokerApplyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrokerApplyActivity_MembersInjector implements MembersInjector<BrokerApplyActivity> {
  private final Provider<BrokerApplyPresenter> mPresenterProvider;

  public BrokerApplyActivity_MembersInjector(Provider<BrokerApplyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BrokerApplyActivity> create(
      Provider<BrokerApplyPresenter> mPresenterProvider) {
    return new BrokerApplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BrokerApplyActivity instance) {
    // Each call asks the provider for a presenter; whether it is new or shared depends on how the
    // provider is scoped.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
