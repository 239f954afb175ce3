/*
 * Supplies AccountDistoryActivity's presenter: each injectMembers call takes an
 * AccountDistoryPresenter from the held provider and passes it to MyBaseActivity_MembersInjector,
 * which writes the mPresenter field the activity uses for its logout requests.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import com.obraria.brickcoltd.mvp.presenter.AccountDistoryPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDistoryActivity_MembersInjector implements MembersInjector<AccountDistoryActivity> {
  private final Provider<AccountDistoryPresenter> mPresenterProvider;

  public AccountDistoryActivity_MembersInjector(
      Provider<AccountDistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, so callers can obtain the injector as a
   * MembersInjector without naming this class.
   */
  public static MembersInjector<AccountDistoryActivity> create(
      Provider<AccountDistoryPresenter> mPresenterProvider) {
    return new AccountDistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountDistoryActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
