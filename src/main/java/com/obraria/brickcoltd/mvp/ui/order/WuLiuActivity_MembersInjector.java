/*
 * Injects a WuLiuActivity by taking one presenter from the provider and passing it, together with
 * the activity, to MyBaseActivity_MembersInjector.injectMPresenter, so the presenter assignment
 * stays in the base activity's injector.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.WuLiuPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class WuLiuActivity_MembersInjector implements MembersInjector<WuLiuActivity> {
  private final Provider<WuLiuPresenter> mPresenterProvider;

  public WuLiuActivity_MembersInjector(Provider<WuLiuPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WuLiuActivity> create(Provider<WuLiuPresenter> mPresenterProvider) {
    return new WuLiuActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WuLiuActivity instance) {
    // The provider is queried on every injectMembers call, so whether activities share a presenter
    // depends on the provider's scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
