/*
 * Supplies SignUpListActivity with its presenter. The provider is held from construction or
 * create, and each injectMembers call asks it for a presenter and stores it on the activity
 * through MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.sign;

import com.obraria.brickcoltd.mvp.presenter.SignUpListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpListActivity_MembersInjector implements MembersInjector<SignUpListActivity> {
  private final Provider<SignUpListPresenter> mPresenterProvider;

  public SignUpListActivity_MembersInjector(Provider<SignUpListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignUpListActivity> create(
      Provider<SignUpListPresenter> mPresenterProvider) {
    return new SignUpListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpListActivity instance) {
    // A fresh get per injection means sharing depends on the provider's scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
