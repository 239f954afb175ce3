/*
 * Injects a ChouListPresenter into a ChouListActivity for Dagger. A new presenter is requested
 * from the provider on each injectMembers call, and the base activity's injector stores it in the
 * activity's mPresenter field.
 */
package com.obraria.brickcoltd.mvp.ui.chou;

import com.obraria.brickcoltd.mvp.presenter.ChouListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChouListActivity_MembersInjector implements MembersInjector<ChouListActivity> {
  private final Provider<ChouListPresenter> mPresenterProvider;

  public ChouListActivity_MembersInjector(Provider<ChouListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChouListActivity> create(
      Provider<ChouListPresenter> mPresenterProvider) {
    return new ChouListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChouListActivity instance) {
    // The provider is asked at injection time, so whether the instance is shared depends on how
    // the provider was scoped.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
