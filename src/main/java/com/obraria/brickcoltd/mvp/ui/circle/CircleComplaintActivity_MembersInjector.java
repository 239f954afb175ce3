/*
 * Injects the presenter into CircleComplaintActivity. create wraps a Dagger provider, and each
 * injectMembers call takes one presenter from it. It then hands the presenter to
 * MyBaseActivity_MembersInjector.injectMPresenter, which sets the field declared on the base
 * activity.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import com.obraria.brickcoltd.mvp.presenter.CircleComplaintPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CircleComplaintActivity_MembersInjector implements MembersInjector<CircleComplaintActivity> {
  private final Provider<CircleComplaintPresenter> mPresenterProvider;

  public CircleComplaintActivity_MembersInjector(
      Provider<CircleComplaintPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CircleComplaintActivity> create(
      Provider<CircleComplaintPresenter> mPresenterProvider) {
    return new CircleComplaintActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CircleComplaintActivity instance) {
    // Whether get() returns a new presenter or a shared one depends on how the provider is scoped.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
