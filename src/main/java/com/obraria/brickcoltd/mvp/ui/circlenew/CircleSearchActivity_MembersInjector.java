/*
 * Dagger members injector for CircleSearchActivity: it takes a CircleSearchPresenter from its
 * provider and passes it to the presenter-injection routine of MyBaseActivity_MembersInjector.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import com.obraria.brickcoltd.mvp.presenter.CircleSearchPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleSearchActivity_MembersInjector implements MembersInjector<CircleSearchActivity> {
  private final Provider<CircleSearchPresenter> mPresenterProvider;

  public CircleSearchActivity_MembersInjector(Provider<CircleSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CircleSearchActivity> create(
      Provider<CircleSearchPresenter> mPresenterProvider) {
    return new CircleSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CircleSearchActivity instance) {
    // get() is called on each injection, so the provider decides whether activities share one
    // presenter.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
