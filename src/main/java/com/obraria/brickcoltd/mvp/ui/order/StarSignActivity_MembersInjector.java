/*
 * Dagger members injector for StarSignActivity. Each injectMembers call takes a StarSignPresenter
 * from the provider and assigns it through MyBaseActivity_MembersInjector.injectMPresenter. create
 * is a static factory that does the same as the constructor.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import com.obraria.brickcoltd.mvp.presenter.StarSignPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarSignActivity_MembersInjector implements MembersInjector<StarSignActivity> {
  private final Provider<StarSignPresenter> mPresenterProvider;

  public StarSignActivity_MembersInjector(Provider<StarSignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StarSignActivity> create(
      Provider<StarSignPresenter> mPresenterProvider) {
    return new StarSignActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StarSignActivity instance) {
    // The provider is queried again on every call, so the provider's scope decides whether
    // instances are shared.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
