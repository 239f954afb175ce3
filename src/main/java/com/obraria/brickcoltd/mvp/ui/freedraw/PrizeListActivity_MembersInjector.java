/*
 * Dagger members injector for PrizeListActivity. It keeps a presenter provider and, in
 * injectMembers, takes a presenter from it and passes it to the base activity's injector, which
 * sets mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import com.obraria.brickcoltd.mvp.presenter.PrizeListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrizeListActivity_MembersInjector implements MembersInjector<PrizeListActivity> {
  private final Provider<PrizeListPresenter> mPresenterProvider;

  public PrizeListActivity_MembersInjector(
      Provider<PrizeListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PrizeListActivity> create(
      Provider<PrizeListPresenter> mPresenterProvider) {
    return new PrizeListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PrizeListActivity instance) {
    // The provider is asked on every injection, so whether activities share a presenter depends on
    // its scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
