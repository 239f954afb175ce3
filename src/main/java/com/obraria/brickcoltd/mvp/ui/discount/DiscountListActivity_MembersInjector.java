/*
 * Gives a DiscountListActivity its presenter. The provider is stored at construction, and each
 * injectMembers call fetches a presenter from it and passes it to the base-activity injector.
 */
package com.obraria.brickcoltd.mvp.ui.discount;

import com.obraria.brickcoltd.mvp.presenter.DiscountListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscountListActivity_MembersInjector implements MembersInjector<DiscountListActivity> {
  private final Provider<DiscountListPresenter> mPresenterProvider;

  public DiscountListActivity_MembersInjector(Provider<DiscountListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<DiscountListActivity> create(
      Provider<DiscountListPresenter> mPresenterProvider) {
    return new DiscountListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DiscountListActivity instance) {
    // The provider is queried on every call, so each activity gets whatever instance it returns at
    // that moment.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
