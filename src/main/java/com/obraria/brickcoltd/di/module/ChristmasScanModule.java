package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.ChristmasScanContract;
import com.obraria.brickcoltd.mvp.model.ChristmasScanModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the ChristmasScan screen's model to its contract.
 */
@Module
public abstract class ChristmasScanModule {
    @Binds
    abstract ChristmasScanContract.Model bindChristmasScanModel(ChristmasScanModel model);
}
