/*
 * Supplies NoticeListActivity with its presenter: injectMembers takes one NoticeListPresenter from
 * the provider and hands it to MyBaseActivity_MembersInjector.injectMPresenter to place on the
 * activity.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import com.obraria.brickcoltd.mvp.presenter.NoticeListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeListActivity_MembersInjector implements MembersInjector<NoticeListActivity> {
  private final Provider<NoticeListPresenter> mPresenterProvider;

  public NoticeListActivity_MembersInjector(Provider<NoticeListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoticeListActivity> create(
      Provider<NoticeListPresenter> mPresenterProvider) {
    return new NoticeListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoticeListActivity instance) {
    // A presenter is fetched from the provider on each call, so whether instances are shared
    // depends on that provider's scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
