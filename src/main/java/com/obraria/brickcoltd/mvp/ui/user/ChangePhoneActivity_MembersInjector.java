/*
 * Dagger members injector for ChangePhoneActivity. It holds a provider of ChangePhonePresenter;
 * injectMembers takes one presenter from the provider on each call and stores it through
 * MyBaseActivity_MembersInjector.injectMPresenter. create is a static factory that does the same
 * as the constructor.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import com.obraria.brickcoltd.mvp.presenter.ChangePhonePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneActivity_MembersInjector implements MembersInjector<ChangePhoneActivity> {
  private final Provider<ChangePhonePresenter> mPresenterProvider;

  public ChangePhoneActivity_MembersInjector(Provider<ChangePhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangePhoneActivity> create(
      Provider<ChangePhonePresenter> mPresenterProvider) {
    return new ChangePhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePhoneActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
