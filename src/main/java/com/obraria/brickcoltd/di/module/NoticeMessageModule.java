package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.NoticeMessageContract;
import com.obraria.brickcoltd.mvp.model.NoticeMessageModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the NoticeMessage screen's model to its contract.
 */
@Module
public abstract class NoticeMessageModule {
    @Binds
    abstract NoticeMessageContract.Model bindNoticeMessageModel(NoticeMessageModel model);
}
