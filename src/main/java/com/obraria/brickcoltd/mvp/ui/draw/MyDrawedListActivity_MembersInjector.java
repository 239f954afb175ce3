/*
 * Supplies the activity's presenter through Dagger. create wraps a presenter Provider, and
 * injectMembers takes one presenter from that Provider on each call. It hands the presenter to the
 * base activity's injector, which sets the mPresenter that getData and setOrderState call.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import com.obraria.brickcoltd.mvp.presenter.MyDrawedListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDrawedListActivity_MembersInjector implements MembersInjector<MyDrawedListActivity> {
    private final Provider<MyDrawedListPresenter> mPresenterProvider;

    public MyDrawedListActivity_MembersInjector(Provider<MyDrawedListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MyDrawedListActivity> create(Provider<MyDrawedListPresenter> mPresenterProvider) {
        return new MyDrawedListActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MyDrawedListActivity instance) {
        MyBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
