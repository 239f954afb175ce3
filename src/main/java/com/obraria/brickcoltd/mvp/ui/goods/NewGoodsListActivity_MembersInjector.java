/*
 * Dagger members injector for the new-goods screen. Each injectMembers call takes a presenter from
 * the provider and hands it to the base activity's injector, which sets mPresenter. The activity's
 * component calls it during setupActivityComponent, before initData uses the presenter.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import com.obraria.brickcoltd.mvp.presenter.NewGoodsListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewGoodsListActivity_MembersInjector implements MembersInjector<NewGoodsListActivity> {
  private final Provider<NewGoodsListPresenter> mPresenterProvider;

  public NewGoodsListActivity_MembersInjector(
      Provider<NewGoodsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewGoodsListActivity> create(
      Provider<NewGoodsListPresenter> mPresenterProvider) {
    return new NewGoodsListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewGoodsListActivity instance) {
    // get() runs once per injection; the provider's scope decides whether that yields a new
    // presenter or a shared one.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
