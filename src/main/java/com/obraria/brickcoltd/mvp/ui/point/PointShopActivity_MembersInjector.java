/*
 * Gives a PointShopActivity its presenter: injectMembers takes a PointShopPresenter from the
 * provider and stores it through the base activity's injector, which sets mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.point;

import com.obraria.brickcoltd.mvp.presenter.PointShopPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointShopActivity_MembersInjector implements MembersInjector<PointShopActivity> {
  private final Provider<PointShopPresenter> mPresenterProvider;

  public PointShopActivity_MembersInjector(Provider<PointShopPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PointShopActivity> create(
      Provider<PointShopPresenter> mPresenterProvider) {
    return new PointShopActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PointShopActivity instance) {
    // Calls get() once per injection; whether the presenter is a shared instance depends on the
    // provider's binding.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
