/*
 * Gives NewCircleListFragment its presenter. injectMembers obtains a NewCircleListPresenter from
 * the provider and passes it to BaseFragment_MembersInjector.injectMPresenter, which assigns it to
 * the presenter field of the fragment base class.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.obraria.brickcoltd.mvp.presenter.NewCircleListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewCircleListFragment_MembersInjector
    implements MembersInjector<NewCircleListFragment> {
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
    // Each injection asks the provider again, so whether repeated injections share a presenter
    // depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
