/*
 * Dagger members injector for CirclePublishStartActivity: injectMembers pulls a presenter from the
 * provider and hands it to the base activity's presenter injection.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import com.obraria.brickcoltd.mvp.presenter.CirclePublishStartPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CirclePublishStartActivity_MembersInjector implements MembersInjector<CirclePublishStartActivity> {
    private final Provider<CirclePublishStartPresenter> mPresenterProvider;

    public CirclePublishStartActivity_MembersInjector(Provider<CirclePublishStartPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CirclePublishStartActivity> create(Provider<CirclePublishStartPresenter> mPresenterProvider) {
        return new CirclePublishStartActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CirclePublishStartActivity instance) {
        // Calls get() once per injection; whether that yields a new presenter depends on how the
        // provider is scoped.
        MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
