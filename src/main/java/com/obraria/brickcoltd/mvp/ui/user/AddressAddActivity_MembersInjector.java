/*
 * Injects an AddressAddActivity's presenter. The provider given to the constructor or to create is
 * asked for an instance on every injectMembers call, and the result is stored through the base
 * activity's injector.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import com.obraria.brickcoltd.mvp.presenter.AddressAddPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressAddActivity_MembersInjector implements MembersInjector<AddressAddActivity> {
  private final Provider<AddressAddPresenter> mPresenterProvider;

  public AddressAddActivity_MembersInjector(Provider<AddressAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddressAddActivity> create(
      Provider<AddressAddPresenter> mPresenterProvider) {
    return new AddressAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddressAddActivity instance) {
    // Calls get once per injection, so the provider's own scope decides whether instances are
    // shared.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
