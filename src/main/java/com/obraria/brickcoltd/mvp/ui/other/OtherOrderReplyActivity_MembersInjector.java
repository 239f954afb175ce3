/*
 * Supplies OtherOrderReplyActivity's presenter. Each injectMembers call takes an instance from the
 * provider and passes it to MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.other;

import com.obraria.brickcoltd.mvp.presenter.OtherOrderReplyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherOrderReplyActivity_MembersInjector
    implements MembersInjector<OtherOrderReplyActivity> {
  private final Provider<OtherOrderReplyPresenter> mPresenterProvider;

  public OtherOrderReplyActivity_MembersInjector(
      Provider<OtherOrderReplyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OtherOrderReplyActivity> create(
      Provider<OtherOrderReplyPresenter> mPresenterProvider) {
    return new OtherOrderReplyActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * The provider is asked once per injected activity.
   */
  @Override
  public void injectMembers(OtherOrderReplyActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
