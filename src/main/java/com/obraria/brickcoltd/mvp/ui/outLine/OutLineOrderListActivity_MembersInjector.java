/*
 * MembersInjector for OutLineOrderListActivity. It holds a provider of OutLineOrderListPresenter
 * and, on each injectMembers call, gets a presenter from it and hands it to
 * MyBaseActivity_MembersInjector to set the activity's presenter.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import com.obraria.brickcoltd.mvp.presenter.OutLineOrderListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutLineOrderListActivity_MembersInjector implements MembersInjector<OutLineOrderListActivity> {
  private final Provider<OutLineOrderListPresenter> mPresenterProvider;

  public OutLineOrderListActivity_MembersInjector(
      Provider<OutLineOrderListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OutLineOrderListActivity> create(
      Provider<OutLineOrderListPresenter> mPresenterProvider) {
    return new OutLineOrderListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OutLineOrderListActivity instance) {
    // The provider is asked again on every call, so whether presenters are shared depends on how
    // it is scoped.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
