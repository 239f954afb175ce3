/*
 * Dagger members injector for CountryAccountActivity. It keeps a provider of
 * CountryAccountPresenter, and each injectMembers call takes one presenter from the provider and
 * stores it through MyBaseActivity_MembersInjector.injectMPresenter. The static create method
 * builds the same injector as the constructor.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import com.obraria.brickcoltd.mvp.presenter.CountryAccountPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryAccountActivity_MembersInjector implements MembersInjector<CountryAccountActivity> {
  private final Provider<CountryAccountPresenter> mPresenterProvider;

  public CountryAccountActivity_MembersInjector(
      Provider<CountryAccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CountryAccountActivity> create(
      Provider<CountryAccountPresenter> mPresenterProvider) {
    return new CountryAccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CountryAccountActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
