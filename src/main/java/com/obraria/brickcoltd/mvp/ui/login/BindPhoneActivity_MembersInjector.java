/*
 * Dagger members injector that supplies a BindPhoneActivity with its presenter.
 */
package com.obraria.brickcoltd.mvp.ui.login;

import com.obraria.brickcoltd.mvp.presenter.BindPhonePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
  // Source of presenters; a new get() is made on each injection.
  private final Provider<BindPhonePresenter> mPresenterProvider;

  public BindPhoneActivity_MembersInjector(Provider<BindPhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(
      Provider<BindPhonePresenter> mPresenterProvider) {
    return new BindPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    // Fetches a presenter from the provider and delegates to the base-activity injector, which
    // sets mPresenter on the instance.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
