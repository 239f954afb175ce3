/*
 * Dagger injector for CommonSearchActivity: on each injection it takes a presenter from its
 * provider and hands it to the base activity's injector to assign.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import com.obraria.brickcoltd.mvp.presenter.CommonSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonSearchActivity_MembersInjector implements MembersInjector<CommonSearchActivity> {
  private final Provider<CommonSearchPresenter> mPresenterProvider;

  public CommonSearchActivity_MembersInjector(Provider<CommonSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommonSearchActivity> create(
      Provider<CommonSearchPresenter> mPresenterProvider) {
    return new CommonSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommonSearchActivity instance) {
    // The provider is asked on every injection, so whether instances are shared depends on how the
    // presenter is bound in the component.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
