package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.NoticeListContract;
import com.obraria.brickcoltd.mvp.model.NoticeListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the NoticeList screen's model to its contract.
 */
@Module
public abstract class NoticeListModule {
    @Binds
    abstract NoticeListContract.Model bindNoticeListModel(NoticeListModel model);
}
