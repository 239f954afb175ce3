/*
 * Puts the presenter into the activity: injectMembers takes an instance from the provider and
 * passes it to MyBaseActivity_MembersInjector.injectMPresenter, which sets the base activity's
 * field. create is a static factory with the same effect as the constructor.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import com.obraria.brickcoltd.mvp.presenter.FreeDrawOrderPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeDrawOrderActivity_MembersInjector implements MembersInjector<FreeDrawOrderActivity> {
  /**
   * Provider is queried once per injectMembers call, not at construction.
   */
  private final Provider<FreeDrawOrderPresenter> mPresenterProvider;

  public FreeDrawOrderActivity_MembersInjector(
      Provider<FreeDrawOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FreeDrawOrderActivity> create(
      Provider<FreeDrawOrderPresenter> mPresenterProvider) {
    return new FreeDrawOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FreeDrawOrderActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
