/*
 * Dagger members injector for DrawDetailActivity. It keeps a provider of DrawDetailPresenter, and
 * injectMembers takes one presenter from it and passes it to the base-activity injector, which
 * stores it as mPresenter for the activity's requests.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import com.obraria.brickcoltd.mvp.presenter.DrawDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 抽奖详情
 *
 */
public final class DrawDetailActivity_MembersInjector implements MembersInjector<DrawDetailActivity> {
    private final Provider<DrawDetailPresenter> mPresenterProvider;

    public DrawDetailActivity_MembersInjector(Provider<DrawDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DrawDetailActivity> create(Provider<DrawDetailPresenter> mPresenterProvider) {
        return new DrawDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DrawDetailActivity instance) {
        // A presenter is fetched once per call, so sharing between screens depends only on the
        // provider's scope.
        MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
