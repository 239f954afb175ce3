/*
 * Dagger injector for DrawListActivity: injectMembers asks the provider for a DrawListPresenter
 * and passes it, with the activity, to MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import com.obraria.brickcoltd.mvp.presenter.DrawListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawListActivity_MembersInjector implements MembersInjector<DrawListActivity> {
  private final Provider<DrawListPresenter> mPresenterProvider;

  public DrawListActivity_MembersInjector(Provider<DrawListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DrawListActivity> create(
      Provider<DrawListPresenter> mPresenterProvider) {
    return new DrawListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DrawListActivity instance) {
    // Each injection calls get() again, so whether activities share a presenter depends on the
    // provider.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
