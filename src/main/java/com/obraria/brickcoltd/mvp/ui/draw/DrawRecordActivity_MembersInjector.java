/*
 * Injects the presenter into a DrawRecordActivity. It holds a Provider of DrawRecordPresenter and,
 * for each activity passed to injectMembers, fetches one presenter and hands it to the base
 * activity's injector.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import com.obraria.brickcoltd.mvp.presenter.DrawRecordPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawRecordActivity_MembersInjector implements MembersInjector<DrawRecordActivity> {
  private final Provider<DrawRecordPresenter> mPresenterProvider;

  public DrawRecordActivity_MembersInjector(Provider<DrawRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DrawRecordActivity> create(
      Provider<DrawRecordPresenter> mPresenterProvider) {
    return new DrawRecordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DrawRecordActivity instance) {
    // Provider.get runs on each call, so each injected activity gets whatever the provider
    // supplies at that moment.
    MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
