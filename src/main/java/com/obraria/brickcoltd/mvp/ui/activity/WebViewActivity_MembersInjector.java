/*
 * Dagger members injector that supplies a WebViewActivity with its WebViewPresenter. The provider
 * is stored at construction or through create; each time injectMembers runs, it calls get on the
 * provider and forwards the result to MyBaseActivity_MembersInjector.injectMPresenter together
 * with the target activity.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import com.obraria.brickcoltd.mvp.presenter.WebViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<WebViewPresenter> mPresenterProvider;

  public WebViewActivity_MembersInjector(Provider<WebViewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<WebViewPresenter> mPresenterProvider) {
    return new WebViewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
