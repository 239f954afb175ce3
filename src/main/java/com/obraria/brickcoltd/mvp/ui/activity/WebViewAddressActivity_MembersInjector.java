/*
 * Injects WebViewAddressActivity with a WebViewAddressPresenter. The constructor and the static
 * create factory only store the provider; no presenter is requested until injectMembers runs. That
 * call takes a presenter from the provider and hands it, along with the activity, to
 * MyBaseActivity_MembersInjector.injectMPresenter, which performs the assignment.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import com.obraria.brickcoltd.mvp.presenter.WebViewAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewAddressActivity_MembersInjector implements MembersInjector<WebViewAddressActivity> {
  private final Provider<WebViewAddressPresenter> mPresenterProvider;

  public WebViewAddressActivity_MembersInjector(
      Provider<WebViewAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebViewAddressActivity> create(
      Provider<WebViewAddressPresenter> mPresenterProvider) {
    return new WebViewAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebViewAddressActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
