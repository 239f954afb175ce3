package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.ChristmasContract;
import com.obraria.brickcoltd.mvp.model.ChristmasModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the Christmas screen's model to its contract.
 */
@Module
public abstract class ChristmasModule {
    @Binds
    abstract ChristmasContract.Model bindChristmasModel(ChristmasModel model);
}
