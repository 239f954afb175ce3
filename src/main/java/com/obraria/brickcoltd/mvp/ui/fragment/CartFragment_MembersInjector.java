/*
 * Dagger members injector for CartFragment: injectMembers takes a presenter from the provider and
 * passes it to the base fragment's helper, which sets the fragment's mPresenter. It asks the
 * provider again for each injected instance.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.obraria.brickcoltd.mvp.presenter.CartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  private final Provider<CartPresenter> mPresenterProvider;

  public CartFragment_MembersInjector(Provider<CartPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CartFragment> create(Provider<CartPresenter> mPresenterProvider) {
    return new CartFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
