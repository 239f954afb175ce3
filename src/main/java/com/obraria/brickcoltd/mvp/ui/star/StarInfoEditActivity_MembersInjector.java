/*
 * Dagger members injector for the edit screen: it keeps a presenter provider, passed in through
 * the constructor or the static create factory, and each injectMembers call fetches a presenter
 * and hands it to the base activity's injector.
 */
package com.obraria.brickcoltd.mvp.ui.star;

import com.obraria.brickcoltd.mvp.presenter.StarInfoEditPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarInfoEditActivity_MembersInjector
    implements MembersInjector<StarInfoEditActivity> {
  private final Provider<StarInfoEditPresenter> mPresenterProvider;

  public StarInfoEditActivity_MembersInjector(Provider<StarInfoEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StarInfoEditActivity> create(
      Provider<StarInfoEditPresenter> mPresenterProvider) {
    return new StarInfoEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StarInfoEditActivity instance) {
    // The provider is asked on every injection and no presenter is kept here, so sharing depends
    // only on the provider's scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
