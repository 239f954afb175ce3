/*
 * Supplies the order-detail activity with its presenter: the injector keeps a presenter provider,
 * create wraps one, and injectMembers asks it for an instance and passes that on.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import com.obraria.brickcoltd.mvp.presenter.OutLineOrderDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutLineOrderDetailActivity_MembersInjector implements MembersInjector<OutLineOrderDetailActivity> {
  private final Provider<OutLineOrderDetailPresenter> mPresenterProvider;

  public OutLineOrderDetailActivity_MembersInjector(
      Provider<OutLineOrderDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OutLineOrderDetailActivity> create(
      Provider<OutLineOrderDetailPresenter> mPresenterProvider) {
    return new OutLineOrderDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OutLineOrderDetailActivity instance) {
    // get() runs on every injection, so the provider, not this class, decides whether two
    // activities end up sharing one presenter.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
