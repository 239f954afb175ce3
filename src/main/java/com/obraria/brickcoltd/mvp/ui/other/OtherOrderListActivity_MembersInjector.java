/*
 * Gives an OtherOrderListActivity its presenter. It holds a presenter provider and, on each
 * injectMembers call, gets one instance and passes it to
 * MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.other;

import com.obraria.brickcoltd.mvp.presenter.OtherOrderListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherOrderListActivity_MembersInjector implements MembersInjector<OtherOrderListActivity> {
  /**
   * Queried once per injectMembers call. The provider's scope decides whether the presenter is new
   * or shared.
   */
  private final Provider<OtherOrderListPresenter> mPresenterProvider;

  public OtherOrderListActivity_MembersInjector(
      Provider<OtherOrderListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OtherOrderListActivity> create(
      Provider<OtherOrderListPresenter> mPresenterProvider) {
    return new OtherOrderListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OtherOrderListActivity instance) {
    // Has to run before the activity's getData uses the presenter.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
