/*
 * Supplies FreeDrawActivity's presenter: on each injectMembers it takes a fresh FreeDrawPresenter
 * from the provider and stores it through the base activity's injector.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import com.obraria.brickcoltd.mvp.presenter.FreeDrawPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeDrawActivity_MembersInjector implements MembersInjector<FreeDrawActivity> {
  private final Provider<FreeDrawPresenter> mPresenterProvider;

  public FreeDrawActivity_MembersInjector(Provider<FreeDrawPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FreeDrawActivity> create(
      Provider<FreeDrawPresenter> mPresenterProvider) {
    return new FreeDrawActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FreeDrawActivity instance) {
    // Calls get() on every injection, so the provider's scope decides whether a presenter instance
    // is shared.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
