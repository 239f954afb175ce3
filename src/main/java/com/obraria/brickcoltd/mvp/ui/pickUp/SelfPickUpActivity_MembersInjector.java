/*
 * Dagger members injector for SelfPickUpActivity. injectMembers takes a presenter from the stored
 * provider and passes it to MyBaseActivity_MembersInjector, which assigns it to the activity's
 * mPresenter field.
 */
package com.obraria.brickcoltd.mvp.ui.pickUp;

import com.obraria.brickcoltd.mvp.presenter.SelfPickUpPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelfPickUpActivity_MembersInjector implements MembersInjector<SelfPickUpActivity> {
  private final Provider<SelfPickUpPresenter> mPresenterProvider;

  public SelfPickUpActivity_MembersInjector(Provider<SelfPickUpPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  // Factory used by the generated component to wrap the presenter provider.
  public static MembersInjector<SelfPickUpActivity> create(
      Provider<SelfPickUpPresenter> mPresenterProvider) {
    return new SelfPickUpActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelfPickUpActivity instance) {
    // A presenter is requested from the provider on every injection; the provider's scope decides
    // whether it is a new one.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
