/*
 * Supplies ChangeLanguageActivity with its presenter. The Provider is stored at construction, and
 * each injectMembers call passes the value of get() to MyBaseActivity_MembersInjector, which sets
 * mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import com.obraria.brickcoltd.mvp.presenter.ChangeLanguagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeLanguageActivity_MembersInjector implements MembersInjector<ChangeLanguageActivity> {
  private final Provider<ChangeLanguagePresenter> mPresenterProvider;

  public ChangeLanguageActivity_MembersInjector(Provider<ChangeLanguagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangeLanguageActivity> create(
      Provider<ChangeLanguagePresenter> mPresenterProvider) {
    return new ChangeLanguageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeLanguageActivity instance) {
    // get() is called once per injection; whether it returns a new or a shared presenter depends
    // on the provider's scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
