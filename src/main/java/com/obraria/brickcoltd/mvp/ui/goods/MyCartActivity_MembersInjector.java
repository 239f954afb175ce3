/*
 * Dagger members injector for the cart screen. Each call to injectMembers takes a presenter from
 * the supplied provider and passes it to the base activity's injector, which stores it on the
 * activity.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import com.obraria.brickcoltd.mvp.presenter.MyCartPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCartActivity_MembersInjector implements MembersInjector<MyCartActivity> {
  private final Provider<MyCartPresenter> mPresenterProvider;

  public MyCartActivity_MembersInjector(Provider<MyCartPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCartActivity> create(
      Provider<MyCartPresenter> mPresenterProvider) {
    return new MyCartActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCartActivity instance) {
    // Provider.get() is called again on every injection, so whether activities share one presenter
    // depends on the provider's scope.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
