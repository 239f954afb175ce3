/*
 * Injects PointGetActivity's presenter. create wraps a Provider, and injectMembers takes a value
 * from it and passes it to MyBaseActivity_MembersInjector.injectMPresenter, which sets the
 * presenter field the activity inherits from its base class.
 */
package com.obraria.brickcoltd.mvp.ui.point;

import com.obraria.brickcoltd.mvp.presenter.PointGetPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointGetActivity_MembersInjector implements MembersInjector<PointGetActivity> {
  private final Provider<PointGetPresenter> mPresenterProvider;

  public PointGetActivity_MembersInjector(Provider<PointGetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PointGetActivity> create(
      Provider<PointGetPresenter> mPresenterProvider) {
    return new PointGetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PointGetActivity instance) {
    // The provider is asked on every injection, so whether the same presenter instance comes back
    // depends on the provider's scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
