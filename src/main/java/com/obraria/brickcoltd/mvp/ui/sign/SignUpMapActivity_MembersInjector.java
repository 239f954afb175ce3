/*
 * Supplies SignUpMapActivity with its presenter. The provider is kept from construction or create,
 * and each injectMembers call takes one presenter from it and stores it on the activity through
 * MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.sign;

import com.obraria.brickcoltd.mvp.presenter.SignUpMapPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpMapActivity_MembersInjector implements MembersInjector<SignUpMapActivity> {
  private final Provider<SignUpMapPresenter> mPresenterProvider;

  public SignUpMapActivity_MembersInjector(Provider<SignUpMapPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignUpMapActivity> create(
      Provider<SignUpMapPresenter> mPresenterProvider) {
    return new SignUpMapActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpMapActivity instance) {
    // The provider is asked anew on each call.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
