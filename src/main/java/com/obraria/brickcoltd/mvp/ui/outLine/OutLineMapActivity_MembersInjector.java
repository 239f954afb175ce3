/*
 * Dagger members injector for OutLineMapActivity. Each injectMembers call takes a presenter from
 * the stored provider and sets it on the activity through
 * MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import com.obraria.brickcoltd.mvp.presenter.OutLineMapPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutLineMapActivity_MembersInjector implements MembersInjector<OutLineMapActivity> {
  private final Provider<OutLineMapPresenter> mPresenterProvider;

  public OutLineMapActivity_MembersInjector(Provider<OutLineMapPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory the component uses to build this injector for the given provider.
   */
  public static MembersInjector<OutLineMapActivity> create(
      Provider<OutLineMapPresenter> mPresenterProvider) {
    return new OutLineMapActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OutLineMapActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
