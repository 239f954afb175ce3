/*
 * Gives an OtherOrderApplyActivity its presenter. It keeps a presenter provider and, on each
 * injectMembers call, takes one presenter from it and passes it to the
 * MyBaseActivity_MembersInjector.injectMPresenter helper.
 */
package com.obraria.brickcoltd.mvp.ui.other;

import com.obraria.brickcoltd.mvp.presenter.OtherOrderApplyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherOrderApplyActivity_MembersInjector implements MembersInjector<OtherOrderApplyActivity> {
  /**
   * Queried once per injectMembers call. Whether each call yields a new or a shared presenter
   * depends on the provider's Dagger scope.
   */
  private final Provider<OtherOrderApplyPresenter> mPresenterProvider;

  public OtherOrderApplyActivity_MembersInjector(
      Provider<OtherOrderApplyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OtherOrderApplyActivity> create(
      Provider<OtherOrderApplyPresenter> mPresenterProvider) {
    return new OtherOrderApplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OtherOrderApplyActivity instance) {
    // The presenter must be set before the activity uses it, so injection has to happen first.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
