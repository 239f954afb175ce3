/*
 * Injects a WebSharePresenter into a WebShareActivity. create and the constructor both wrap a
 * presenter provider; each injectMembers call obtains a presenter from that provider and delegates
 * the assignment to MyBaseActivity_MembersInjector.injectMPresenter, so the shared base-class
 * logic does the actual injection.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import com.obraria.brickcoltd.mvp.presenter.WebSharePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebShareActivity_MembersInjector implements MembersInjector<WebShareActivity> {
  private final Provider<WebSharePresenter> mPresenterProvider;

  public WebShareActivity_MembersInjector(Provider<WebSharePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebShareActivity> create(
      Provider<WebSharePresenter> mPresenterProvider) {
    return new WebShareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebShareActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
