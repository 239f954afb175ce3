/*
 * Injects the presenter into CircleBlackListActivity. create wraps a Dagger provider, and each
 * injectMembers call takes one presenter from that provider. It then hands the presenter to
 * MyBaseActivity_MembersInjector.injectMPresenter, which sets the field declared on the base
 * activity.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import com.obraria.brickcoltd.mvp.presenter.CircleBlackListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CircleBlackListActivity_MembersInjector implements MembersInjector<CircleBlackListActivity> {
  private final Provider<CircleBlackListPresenter> mPresenterProvider;

  public CircleBlackListActivity_MembersInjector(
      Provider<CircleBlackListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CircleBlackListActivity> create(
      Provider<CircleBlackListPresenter> mPresenterProvider) {
    return new CircleBlackListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CircleBlackListActivity instance) {
    // Whether get() returns a new presenter or a shared one depends on how the provider is scoped.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
