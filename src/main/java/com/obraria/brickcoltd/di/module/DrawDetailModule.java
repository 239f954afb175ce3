package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.DrawDetailContract;
import com.obraria.brickcoltd.mvp.model.DrawDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the DrawDetail screen's model to its contract.
 */
@Module
public abstract class DrawDetailModule {
    @Binds
    abstract DrawDetailContract.Model bindDrawDetailModel(DrawDetailModel model);
}
