/*
 * Gives an OtherOrderDetailActivity its presenter. It holds a presenter provider and, whenever
 * injectMembers runs, takes one instance from it and hands it to
 * MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.other;

import com.obraria.brickcoltd.mvp.presenter.OtherOrderDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherOrderDetailActivity_MembersInjector implements MembersInjector<OtherOrderDetailActivity> {
  /**
   * get() is called once per injectMembers call. Whether that returns a fresh or a shared
   * presenter depends on the provider's scope.
   */
  private final Provider<OtherOrderDetailPresenter> mPresenterProvider;

  public OtherOrderDetailActivity_MembersInjector(
      Provider<OtherOrderDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OtherOrderDetailActivity> create(
      Provider<OtherOrderDetailPresenter> mPresenterProvider) {
    return new OtherOrderDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OtherOrderDetailActivity instance) {
    // Must run before the activity uses its presenter.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
