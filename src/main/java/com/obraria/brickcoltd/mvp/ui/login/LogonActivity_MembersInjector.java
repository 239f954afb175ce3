/*
 * Dagger members injector for LogonActivity. It holds a LogonPresenter provider; on each
 * injectMembers call it asks that provider for a presenter and hands the assignment to the base
 * activity's injector, MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.login;

import com.obraria.brickcoltd.mvp.presenter.LogonPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogonActivity_MembersInjector
    implements MembersInjector<LogonActivity> {
  private final Provider<LogonPresenter> mPresenterProvider;

  public LogonActivity_MembersInjector(Provider<LogonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LogonActivity> create(
      Provider<LogonPresenter> mPresenterProvider) {
    return new LogonActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LogonActivity instance) {
    // Calls get() once per injection; whether instances are shared depends on the provider's
    // scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
