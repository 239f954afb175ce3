package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.NoticeCenterContract;
import com.obraria.brickcoltd.mvp.model.NoticeCenterModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the NoticeCenter screen's model to its contract.
 */
@Module
public abstract class NoticeCenterModule {
    @Binds
    abstract NoticeCenterContract.Model bindNoticeCenterModel(NoticeCenterModel model);
}
