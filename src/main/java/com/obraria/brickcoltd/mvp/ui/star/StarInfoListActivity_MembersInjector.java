/*
 * Dagger members injector for the list screen: it keeps a presenter provider, passed in through
 * the constructor or the static create factory, and each injectMembers call fetches a presenter
 * and hands it to the base activity's injector.
 */
package com.obraria.brickcoltd.mvp.ui.star;

import com.obraria.brickcoltd.mvp.presenter.StarInfoListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarInfoListActivity_MembersInjector
    implements MembersInjector<StarInfoListActivity> {
  private final Provider<StarInfoListPresenter> mPresenterProvider;

  public StarInfoListActivity_MembersInjector(Provider<StarInfoListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StarInfoListActivity> create(
      Provider<StarInfoListPresenter> mPresenterProvider) {
    return new StarInfoListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StarInfoListActivity instance) {
    // The provider is asked on every injection and nothing is cached here, so sharing depends only
    // on the provider's scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
