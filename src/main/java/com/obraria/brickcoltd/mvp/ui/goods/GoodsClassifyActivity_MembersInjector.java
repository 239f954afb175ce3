/*
 * Supplies a GoodsClassifyActivity with its presenter: create or the constructor stores a
 * provider, and each injectMembers call takes a presenter from it and passes it, with the
 * activity, to MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import com.obraria.brickcoltd.mvp.presenter.GoodsClassifyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsClassifyActivity_MembersInjector implements MembersInjector<GoodsClassifyActivity> {
  private final Provider<GoodsClassifyPresenter> mPresenterProvider;

  public GoodsClassifyActivity_MembersInjector(Provider<GoodsClassifyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GoodsClassifyActivity> create(
      Provider<GoodsClassifyPresenter> mPresenterProvider) {
    return new GoodsClassifyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodsClassifyActivity instance) {
    // get runs on every injection, so whether activities share one presenter depends on the
    // provider's scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
