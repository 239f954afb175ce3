/*
 * Dagger members injector for FreeDrawOrderDetailActivity. It holds a presenter provider, and on
 * each injectMembers call it fetches a presenter and passes it to
 * MyBaseActivity_MembersInjector.injectMPresenter. setupActivityComponent reaches it through
 * inject.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import com.obraria.brickcoltd.mvp.presenter.FreeDrawOrderDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FreeDrawOrderDetailActivity_MembersInjector implements MembersInjector<FreeDrawOrderDetailActivity> {
  private final Provider<FreeDrawOrderDetailPresenter> mPresenterProvider;

  public FreeDrawOrderDetailActivity_MembersInjector(
      Provider<FreeDrawOrderDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FreeDrawOrderDetailActivity> create(
      Provider<FreeDrawOrderDetailPresenter> mPresenterProvider) {
    return new FreeDrawOrderDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FreeDrawOrderDetailActivity instance) {
    // get() is called on every injection, so whether a presenter instance is shared depends on the
    // provider.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
