/*
 * Supplies the activity's presenter: injectMembers takes a presenter from the stored Provider and
 * passes it to MyBaseActivity_MembersInjector.injectMPresenter. get() is called on every
 * injection, so whether activities share a presenter depends on the provider's scope.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import com.obraria.brickcoltd.mvp.presenter.PointDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointDetailActivity_MembersInjector implements MembersInjector<PointDetailActivity> {
  private final Provider<PointDetailPresenter> mPresenterProvider;

  public PointDetailActivity_MembersInjector(Provider<PointDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PointDetailActivity> create(
      Provider<PointDetailPresenter> mPresenterProvider) {
    return new PointDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PointDetailActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
