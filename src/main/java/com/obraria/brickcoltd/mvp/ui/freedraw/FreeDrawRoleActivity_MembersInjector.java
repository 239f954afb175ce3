/*
 * Injects a FreeDrawRoleActivity by placing a presenter from the given provider into the base
 * activity's presenter field. Dagger creates it through create(), then calls injectMembers once
 * per activity.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import com.obraria.brickcoltd.mvp.presenter.FreeDrawRolePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeDrawRoleActivity_MembersInjector
    implements MembersInjector<FreeDrawRoleActivity> {
  /**
   * The presenter source; whether it supplies a fresh or shared instance depends on how the
   * provider is bound.
   */
  private final Provider<FreeDrawRolePresenter> mPresenterProvider;

  public FreeDrawRoleActivity_MembersInjector(
      Provider<FreeDrawRolePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FreeDrawRoleActivity> create(
      Provider<FreeDrawRolePresenter> mPresenterProvider) {
    return new FreeDrawRoleActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FreeDrawRoleActivity instance) {
    // Calls get() on every injection and delegates the assignment to the base activity's injector,
    // which sets the presenter field.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
