/*
 * Injects the shop info screen's presenter: create and the constructor keep a provider, and each
 * injectMembers call takes one presenter from it and passes it with the activity to
 * MyBaseActivity_MembersInjector.injectMPresenter. Whether repeated calls get the same presenter
 * depends on how the provider is scoped.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import com.obraria.brickcoltd.mvp.presenter.OutLineShopInfoPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutLineShopInfoActivity_MembersInjector
    implements MembersInjector<OutLineShopInfoActivity> {
  private final Provider<OutLineShopInfoPresenter> mPresenterProvider;

  public OutLineShopInfoActivity_MembersInjector(
      Provider<OutLineShopInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OutLineShopInfoActivity> create(
      Provider<OutLineShopInfoPresenter> mPresenterProvider) {
    return new OutLineShopInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OutLineShopInfoActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
