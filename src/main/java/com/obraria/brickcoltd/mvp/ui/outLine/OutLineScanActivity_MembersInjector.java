/*
 * Supplies the offline-scan activity's presenter. Each injectMembers call takes a fresh value from
 * the provider and hands it to the base-activity injector, which places it in the inherited
 * presenter field.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import com.obraria.brickcoltd.mvp.presenter.OutLineScanPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OutLineScanActivity_MembersInjector implements MembersInjector<OutLineScanActivity> {
  private final Provider<OutLineScanPresenter> mPresenterProvider;

  public OutLineScanActivity_MembersInjector(
      Provider<OutLineScanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OutLineScanActivity> create(
      Provider<OutLineScanPresenter> mPresenterProvider) {
    return new OutLineScanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OutLineScanActivity instance) {
    // The provider is asked on every call, so injecting two activities gives each whatever
    // instance the provider's scoping returns.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
