/*
 * Supplies the QR screen's presenter: the provider given to create or the constructor is kept, and
 * each injectMembers call takes one presenter from it and passes it with the activity to
 * MyBaseActivity_MembersInjector.injectMPresenter. How many presenter instances exist depends on
 * the provider's scoping.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import com.obraria.brickcoltd.mvp.presenter.OutLineZXingPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutLineZXingActivity_MembersInjector
    implements MembersInjector<OutLineZXingActivity> {
  private final Provider<OutLineZXingPresenter> mPresenterProvider;

  public OutLineZXingActivity_MembersInjector(
      Provider<OutLineZXingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OutLineZXingActivity> create(
      Provider<OutLineZXingPresenter> mPresenterProvider) {
    return new OutLineZXingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OutLineZXingActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
