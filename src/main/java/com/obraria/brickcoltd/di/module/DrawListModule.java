package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.DrawListContract;
import com.obraria.brickcoltd.mvp.model.DrawListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the DrawList screen's model to its contract.
 */
@Module
public abstract class DrawListModule {
    @Binds
    abstract DrawListContract.Model bindDrawListModel(DrawListModel model);
}
