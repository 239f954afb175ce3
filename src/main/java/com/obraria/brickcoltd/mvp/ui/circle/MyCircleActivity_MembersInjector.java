/*
 * Injects a MyCirclePresenter into a MyCircleActivity by asking the stored provider for one on
 * each injectMembers call and passing it to BaseActivity_MembersInjector.injectMPresenter; create
 * is a static shortcut for the constructor.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.obraria.brickcoltd.mvp.presenter.MyCirclePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCircleActivity_MembersInjector implements MembersInjector<MyCircleActivity> {
  private final Provider<MyCirclePresenter> mPresenterProvider;

  public MyCircleActivity_MembersInjector(Provider<MyCirclePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCircleActivity> create(
      Provider<MyCirclePresenter> mPresenterProvider) {
    return new MyCircleActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCircleActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
