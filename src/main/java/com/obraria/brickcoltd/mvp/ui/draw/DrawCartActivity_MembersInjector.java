/*
 * Dagger members injector for DrawCartActivity. It holds a provider of DrawCartPresenter, and on
 * each injectMembers call it takes one presenter from that provider and passes it to the
 * base-activity injector, which assigns it as the activity's mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import com.obraria.brickcoltd.mvp.presenter.DrawCartPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawCartActivity_MembersInjector implements MembersInjector<DrawCartActivity> {
  private final Provider<DrawCartPresenter> mPresenterProvider;

  public DrawCartActivity_MembersInjector(Provider<DrawCartPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DrawCartActivity> create(
      Provider<DrawCartPresenter> mPresenterProvider) {
    return new DrawCartActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DrawCartActivity instance) {
    // get() runs once per injection, so whether two activities share a presenter depends only on
    // the scope behind the provider.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
