/*
 * Stateless Dagger module whose single abstract method maps an interface to an implementation.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.NoticeCenterDetailActivityContract;
import com.obraria.brickcoltd.mvp.model.NoticeCenterDetailActivityModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the NoticeCenterDetailActivity screen's model to its contract.
 */
@Module
public abstract class NoticeCenterDetailActivityModule {
    /**
     * No body is needed: Dagger builds NoticeCenterDetailActivityModel and returns it wherever the
     * contract's Model type is requested.
     */
    @Binds
    abstract NoticeCenterDetailActivityContract.Model bindNoticeCenterDetailActivityModel(NoticeCenterDetailActivityModel model);
}
