/*
 * Dagger members injector for CirclePublishActivity, whose views CirclePublishActivity_ViewBinding
 * binds; it holds a CirclePublishPresenter provider and sets the activity's inherited presenter
 * field in injectMembers.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.obraria.brickcoltd.mvp.presenter.CirclePublishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CirclePublishActivity_MembersInjector
    implements MembersInjector<CirclePublishActivity> {
  private final Provider<CirclePublishPresenter> mPresenterProvider;

  public CirclePublishActivity_MembersInjector(
      Provider<CirclePublishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CirclePublishActivity> create(
      Provider<CirclePublishPresenter> mPresenterProvider) {
    return new CirclePublishActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CirclePublishActivity instance) {
    // The presenter comes from the provider at injection time, so any scoping is decided by the
    // Dagger binding, not here.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
