/*
 * Injects NoticeCenterActivity's presenter. The constructor or create keeps a Provider, and
 * injectMembers asks it for one NoticeCenterPresenter per call and passes it to
 * MyBaseActivity_MembersInjector.injectMPresenter to set the activity's mPresenter. Injection must
 * happen before the activity calls any method on mPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import com.obraria.brickcoltd.mvp.presenter.NoticeCenterPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeCenterActivity_MembersInjector implements MembersInjector<NoticeCenterActivity> {
  private final Provider<NoticeCenterPresenter> mPresenterProvider;

  public NoticeCenterActivity_MembersInjector(Provider<NoticeCenterPresenter> mPresenterProvider
  ) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoticeCenterActivity> create(
          Provider<NoticeCenterPresenter> mPresenterProvider

  ) {
    return new NoticeCenterActivity_MembersInjector(mPresenterProvider
    );
  }

  @Override
  public void injectMembers(NoticeCenterActivity instance) {
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
