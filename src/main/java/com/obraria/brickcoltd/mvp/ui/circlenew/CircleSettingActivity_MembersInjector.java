/*
 * Gives a CircleSettingActivity its presenter: each injectMembers call takes one instance from the
 * provider and hands it to MyBaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import com.obraria.brickcoltd.mvp.presenter.CircleSettingPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleSettingActivity_MembersInjector implements MembersInjector<CircleSettingActivity> {
    private final Provider<CircleSettingPresenter> mPresenterProvider;

    public CircleSettingActivity_MembersInjector(Provider<CircleSettingPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CircleSettingActivity> create(Provider<CircleSettingPresenter> mPresenterProvider) {
        return new CircleSettingActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CircleSettingActivity instance) {
        // get is called on every injection, so whether instances share one presenter depends on
        // how the provider is scoped.
        MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
