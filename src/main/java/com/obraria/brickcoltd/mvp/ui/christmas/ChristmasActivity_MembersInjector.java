/*
 * Injects a ChristmasActivity by taking a presenter from the supplied provider and passing it to
 * MyBaseActivity_MembersInjector.injectMPresenter, which sets the activity's mPresenter. The
 * provider is queried on every injectMembers call, so whether instances are shared depends on that
 * provider's scope.
 */
package com.obraria.brickcoltd.mvp.ui.christmas;

import com.obraria.brickcoltd.mvp.presenter.ChristmasPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChristmasActivity_MembersInjector implements MembersInjector<ChristmasActivity> {
  private final Provider<ChristmasPresenter> mPresenterProvider;

  public ChristmasActivity_MembersInjector(Provider<ChristmasPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChristmasActivity> create(
      Provider<ChristmasPresenter> mPresenterProvider) {
    return new ChristmasActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChristmasActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
