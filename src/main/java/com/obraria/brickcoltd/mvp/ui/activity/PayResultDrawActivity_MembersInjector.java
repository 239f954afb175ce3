/*
 * Supplies a PayResultDrawActivity with its presenter: each injectMembers call takes a value from
 * the stored provider and passes it to the base-activity injector, which sets it on the activity;
 * create is a factory over the same constructor.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import com.obraria.brickcoltd.mvp.presenter.PayResultDrawPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayResultDrawActivity_MembersInjector implements MembersInjector<PayResultDrawActivity> {
  private final Provider<PayResultDrawPresenter> mPresenterProvider;

  public PayResultDrawActivity_MembersInjector(Provider<PayResultDrawPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PayResultDrawActivity> create(
      Provider<PayResultDrawPresenter> mPresenterProvider) {
    return new PayResultDrawActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PayResultDrawActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
