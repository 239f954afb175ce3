/*
 * Dagger members injector for OutLineApplyActivity. It keeps the presenter provider, and each
 * injectMembers call takes a presenter from it and stores it in the activity through
 * MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import com.obraria.brickcoltd.mvp.presenter.OutLineApplyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutLineApplyActivity_MembersInjector implements MembersInjector<OutLineApplyActivity> {
  private final Provider<OutLineApplyPresenter> mPresenterProvider;

  public OutLineApplyActivity_MembersInjector(Provider<OutLineApplyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory the component uses to build this injector for the given provider.
   */
  public static MembersInjector<OutLineApplyActivity> create(
      Provider<OutLineApplyPresenter> mPresenterProvider) {
    return new OutLineApplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OutLineApplyActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
