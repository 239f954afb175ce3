/*
 * Injects DrawOrderDetailActivity's presenter. It holds a Provider and, on each injectMembers
 * call, takes a value from it and passes it to MyBaseActivity_MembersInjector.injectMPresenter,
 * which sets the activity's mPresenter. The static create method builds an injector around a given
 * provider.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import com.obraria.brickcoltd.mvp.presenter.DrawOrderDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawOrderDetailActivity_MembersInjector implements MembersInjector<DrawOrderDetailActivity> {
    private final Provider<DrawOrderDetailPresenter> mPresenterProvider;

    public DrawOrderDetailActivity_MembersInjector(
            Provider<DrawOrderDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DrawOrderDetailActivity> create(
            Provider<DrawOrderDetailPresenter> mPresenterProvider) {
        return new DrawOrderDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DrawOrderDetailActivity instance) {
        // get runs on every injection, so each injected activity receives whatever the provider
        // returns at that moment.
        MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
