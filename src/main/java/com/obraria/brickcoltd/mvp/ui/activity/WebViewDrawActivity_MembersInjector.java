/*
 * Members injector for WebViewDrawActivity. It keeps one WebViewDrawPresenter provider, set
 * through the constructor or the equivalent static create. Every injectMembers call requests a
 * presenter from that provider and delegates its injection into the activity to
 * MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import com.obraria.brickcoltd.mvp.presenter.WebViewDrawPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewDrawActivity_MembersInjector implements MembersInjector<WebViewDrawActivity> {
  private final Provider<WebViewDrawPresenter> mPresenterProvider;

  public WebViewDrawActivity_MembersInjector(
      Provider<WebViewDrawPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebViewDrawActivity> create(
      Provider<WebViewDrawPresenter> mPresenterProvider) {
    return new WebViewDrawActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebViewDrawActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
