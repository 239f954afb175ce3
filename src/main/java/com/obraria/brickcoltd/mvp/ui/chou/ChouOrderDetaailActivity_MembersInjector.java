/*
 * Injects a ChouOrderDetaailPresenter into a ChouOrderDetaailActivity, using the same pattern as
 * the list screen's injector. create wraps the given provider, and injectMembers passes whatever
 * the provider returns to the base activity's injector, which stores it in mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.chou;

import com.obraria.brickcoltd.mvp.presenter.ChouOrderDetaailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChouOrderDetaailActivity_MembersInjector
    implements MembersInjector<ChouOrderDetaailActivity> {
  private final Provider<ChouOrderDetaailPresenter> mPresenterProvider;

  public ChouOrderDetaailActivity_MembersInjector(
      Provider<ChouOrderDetaailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChouOrderDetaailActivity> create(
      Provider<ChouOrderDetaailPresenter> mPresenterProvider) {
    return new ChouOrderDetaailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChouOrderDetaailActivity instance) {
    // A presenter is fetched from the provider on every injection call and handed on without any
    // check.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
