/*
 * Supplies a NewCircleListFragment with its presenter: the provider kept from the constructor or
 * create is asked for a NewCircleListPresenter on each injectMembers call, and the result goes
 * through BaseFragment_MembersInjector rather than the activity variant.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.obraria.brickcoltd.mvp.presenter.NewCircleListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewCircleListFragment_MembersInjector implements MembersInjector<NewCircleListFragment> {
  private final Provider<NewCircleListPresenter> mPresenterProvider;

  public NewCircleListFragment_MembersInjector(
      Provider<NewCircleListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewCircleListFragment> create(
      Provider<NewCircleListPresenter> mPresenterProvider) {
    return new NewCircleListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewCircleListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
