/*
 * Supplies SignUpDetailActivity with its presenter. A provider is passed in through the
 * constructor or create, and each injectMembers call asks it for a presenter that
 * MyBaseActivity_MembersInjector.injectMPresenter stores on the activity.
 */
package com.obraria.brickcoltd.mvp.ui.sign;

import com.obraria.brickcoltd.mvp.presenter.SignUpDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpDetailActivity_MembersInjector implements MembersInjector<SignUpDetailActivity> {
  private final Provider<SignUpDetailPresenter> mPresenterProvider;

  public SignUpDetailActivity_MembersInjector(Provider<SignUpDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignUpDetailActivity> create(
      Provider<SignUpDetailPresenter> mPresenterProvider) {
    return new SignUpDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpDetailActivity instance) {
    // get is called on every injection, so whether activities share one presenter depends on the
    // provider.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
