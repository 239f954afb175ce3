/*
 * Supplies NoticeMessageActivity with its presenter: injectMembers takes a NoticeMessagePresenter
 * from the provider and hands it to MyBaseActivity_MembersInjector.injectMPresenter to place on
 * the activity.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import com.obraria.brickcoltd.mvp.presenter.NoticeMessagePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeMessageActivity_MembersInjector implements MembersInjector<NoticeMessageActivity> {
  private final Provider<NoticeMessagePresenter> mPresenterProvider;

  public NoticeMessageActivity_MembersInjector(
      Provider<NoticeMessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoticeMessageActivity> create(
      Provider<NoticeMessagePresenter> mPresenterProvider) {
    return new NoticeMessageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoticeMessageActivity instance) {
    // Each call asks the provider for a presenter, so whether instances are shared follows the
    // provider's scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
