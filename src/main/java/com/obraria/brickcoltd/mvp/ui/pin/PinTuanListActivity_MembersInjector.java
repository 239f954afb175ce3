/*
 * Dagger members injector for PinTuanListActivity. injectMembers takes a presenter from the stored
 * provider and passes it to MyBaseActivity_MembersInjector, which assigns it to the activity's
 * mPresenter field.
 */
package com.obraria.brickcoltd.mvp.ui.pin;

import com.obraria.brickcoltd.mvp.presenter.PinTuanListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PinTuanListActivity_MembersInjector implements MembersInjector<PinTuanListActivity> {
  private final Provider<PinTuanListPresenter> mPresenterProvider;

  public PinTuanListActivity_MembersInjector(
      Provider<PinTuanListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  // Factory used by the generated component to wrap the presenter provider.
  public static MembersInjector<PinTuanListActivity> create(
      Provider<PinTuanListPresenter> mPresenterProvider) {
    return new PinTuanListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PinTuanListActivity instance) {
    // The provider is queried on every injection; its scope decides whether a new presenter is
    // returned.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
