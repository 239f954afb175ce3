/*
 * Gives a CircleUserCenterActivity its presenter: each injectMembers call takes one instance from
 * the provider and passes it to MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import com.obraria.brickcoltd.mvp.presenter.CircleUserCenterPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleUserCenterActivity_MembersInjector implements MembersInjector<CircleUserCenterActivity> {
    private final Provider<CircleUserCenterPresenter> mPresenterProvider;

    public CircleUserCenterActivity_MembersInjector(Provider<CircleUserCenterPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CircleUserCenterActivity> create(Provider<CircleUserCenterPresenter> mPresenterProvider) {
        return new CircleUserCenterActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CircleUserCenterActivity instance) {
        // get is called on every injection, so whether instances share one presenter depends on
        // how the provider is scoped.
        MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
