/*
 * Supplies the activity's presenter during injection. `create` wraps a `Provider`, and
 * `injectMembers` pulls a presenter from it and hands it to the base-class injector, which stores
 * it in the activity's `mPresenter` field.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import com.obraria.brickcoltd.mvp.presenter.PrizePeploListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrizePeploListActivity_MembersInjector implements MembersInjector<PrizePeploListActivity> {
  private final Provider<PrizePeploListPresenter> mPresenterProvider;

  public PrizePeploListActivity_MembersInjector(
      Provider<PrizePeploListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PrizePeploListActivity> create(
      Provider<PrizePeploListPresenter> mPresenterProvider) {
    return new PrizePeploListActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(PrizePeploListActivity instance) {
    // Calls `get()` on each injection. Whether the presenter is new or shared depends on how the
    // provider is bound.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
