/*
 * Gives a ChristmasScanActivity its presenter. create wraps the provider, and each injectMembers
 * call pulls one ChristmasScanPresenter from it and passes it to
 * MyBaseActivity_MembersInjector.injectMPresenter, the same path the other injectors in this
 * package take. The provider field is final and set only by the constructor.
 */
package com.obraria.brickcoltd.mvp.ui.christmas;

import com.obraria.brickcoltd.mvp.presenter.ChristmasScanPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChristmasScanActivity_MembersInjector implements MembersInjector<ChristmasScanActivity> {
  private final Provider<ChristmasScanPresenter> mPresenterProvider;

  public ChristmasScanActivity_MembersInjector(
      Provider<ChristmasScanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChristmasScanActivity> create(
      Provider<ChristmasScanPresenter> mPresenterProvider) {
    return new ChristmasScanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChristmasScanActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
