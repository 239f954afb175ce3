/*
 * Supplies GoodsPinTipActivity's presenter. injectMembers takes a presenter from the stored
 * provider at call time and passes it, with the activity, to
 * MyBaseActivity_MembersInjector.injectMPresenter, so the base activity's injector performs the
 * assignment.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import com.obraria.brickcoltd.mvp.presenter.GoodsPinTipPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsPinTipActivity_MembersInjector implements MembersInjector<GoodsPinTipActivity> {
  private final Provider<GoodsPinTipPresenter> mPresenterProvider;

  public GoodsPinTipActivity_MembersInjector(Provider<GoodsPinTipPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodsPinTipActivity> create(
      Provider<GoodsPinTipPresenter> mPresenterProvider) {
    return new GoodsPinTipActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodsPinTipActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
