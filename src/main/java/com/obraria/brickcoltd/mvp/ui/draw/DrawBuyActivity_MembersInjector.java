/*
 * Gives a DrawBuyActivity its presenter. The stored provider is asked for a presenter on each
 * injectMembers call, and the result goes to the base-activity injector.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import com.obraria.brickcoltd.mvp.presenter.DrawBuyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawBuyActivity_MembersInjector implements MembersInjector<DrawBuyActivity> {
  private final Provider<DrawBuyPresenter> mPresenterProvider;

  public DrawBuyActivity_MembersInjector(Provider<DrawBuyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<DrawBuyActivity> create(
      Provider<DrawBuyPresenter> mPresenterProvider) {
    return new DrawBuyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DrawBuyActivity instance) {
    // get() runs on every call, so each activity receives whatever the provider yields at that
    // moment.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
