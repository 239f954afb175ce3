/*
 * Supplies CircleSearchActivity with its CircleSearchPresenter through Dagger's MembersInjector
 * contract. create wraps a presenter provider, and each injectMembers call takes a presenter from
 * it and passes it to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.obraria.brickcoltd.mvp.presenter.CircleSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleSearchActivity_MembersInjector implements MembersInjector<CircleSearchActivity> {
    private final Provider<CircleSearchPresenter> mPresenterProvider;

    public CircleSearchActivity_MembersInjector(Provider<CircleSearchPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CircleSearchActivity> create(Provider<CircleSearchPresenter> mPresenterProvider) {
        return new CircleSearchActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CircleSearchActivity instance) {
        // The provider is asked on every call, so whether activities share one presenter depends
        // on how that provider is scoped.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
