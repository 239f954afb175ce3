/*
 * Supplies OtherOrderSaleListActivity's presenter. Each injectMembers call takes an instance from
 * the provider and passes it to MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.other;

import com.obraria.brickcoltd.mvp.presenter.OtherOrderSaleListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherOrderSaleListActivity_MembersInjector
    implements MembersInjector<OtherOrderSaleListActivity> {
  private final Provider<OtherOrderSaleListPresenter> mPresenterProvider;

  public OtherOrderSaleListActivity_MembersInjector(
      Provider<OtherOrderSaleListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OtherOrderSaleListActivity> create(
      Provider<OtherOrderSaleListPresenter> mPresenterProvider) {
    return new OtherOrderSaleListActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * The provider is asked once per injected activity, so each screen gets whatever instance the
   * provider returns at that moment.
   */
  @Override
  public void injectMembers(OtherOrderSaleListActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
