/*
 * Supplies the scan-result activity's presenter. injectMembers pulls a value from the provider on
 * each call and passes it to the base-activity injector, which stores it as the mPresenter that
 * getData and makeSure use.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import com.obraria.brickcoltd.mvp.presenter.OutLineScanResultPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OutLineScanResultActivity_MembersInjector implements MembersInjector<OutLineScanResultActivity> {
  private final Provider<OutLineScanResultPresenter> mPresenterProvider;

  public OutLineScanResultActivity_MembersInjector(
      Provider<OutLineScanResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OutLineScanResultActivity> create(
      Provider<OutLineScanResultPresenter> mPresenterProvider) {
    return new OutLineScanResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OutLineScanResultActivity instance) {
    // This has to run before the activity sends any request, because until then mPresenter has not
    // been set.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
