package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.DrawRecordContract;
import com.obraria.brickcoltd.mvp.model.DrawRecordModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the DrawRecord screen's model to its contract.
 */
@Module
public abstract class DrawRecordModule {
    @Binds
    abstract DrawRecordContract.Model bindDrawRecordModel(DrawRecordModel model);
}
