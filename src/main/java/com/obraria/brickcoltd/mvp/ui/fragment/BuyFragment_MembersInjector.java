/*
 * Dagger members injector for BuyFragment. injectMembers takes a BuyPresenter from the provider
 * and passes it to the base fragment's presenter injector. Whether each call yields a new
 * presenter depends on the provider's binding, not on this class.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.obraria.brickcoltd.mvp.presenter.BuyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyFragment_MembersInjector implements MembersInjector<BuyFragment> {
  private final Provider<BuyPresenter> mPresenterProvider;

  public BuyFragment_MembersInjector(Provider<BuyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BuyFragment> create(Provider<BuyPresenter> mPresenterProvider) {
    return new BuyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BuyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
