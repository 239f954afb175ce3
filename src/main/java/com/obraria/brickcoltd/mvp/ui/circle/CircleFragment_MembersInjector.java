/*
 * Dagger members injector for CircleFragment: it keeps a CirclePresenter provider and, on
 * injectMembers, sets the fragment's inherited mPresenter through BaseFragment_MembersInjector.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.obraria.brickcoltd.mvp.presenter.CirclePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleFragment_MembersInjector implements MembersInjector<CircleFragment> {
  private final Provider<CirclePresenter> mPresenterProvider;

  public CircleFragment_MembersInjector(Provider<CirclePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CircleFragment> create(
      Provider<CirclePresenter> mPresenterProvider) {
    return new CircleFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CircleFragment instance) {
    // CircleFragment.getCircleConfig dereferences mPresenter, so that call fails with a
    // NullPointerException if this injection has not run.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
