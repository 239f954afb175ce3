/*
 * Supplies the address activity's presenter. The Provider given to create or to the constructor is
 * asked for an instance on every injectMembers call, and the base activity's injector sets that
 * instance into mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.address;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.obraria.brickcoltd.mvp.presenter.AddressAddNewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AddressAddNewActivity_MembersInjector implements MembersInjector<AddressAddNewActivity> {
  private final Provider<AddressAddNewPresenter> mPresenterProvider;

  public AddressAddNewActivity_MembersInjector(Provider<AddressAddNewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddressAddNewActivity> create(
      Provider<AddressAddNewPresenter> mPresenterProvider) {
    return new AddressAddNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddressAddNewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
