/*
 * Maps ChristmasScanReslutContract.Model onto ChristmasScanReslutModel for the Dagger component
 * that lists this module.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.ChristmasScanReslutContract;
import com.obraria.brickcoltd.mvp.model.ChristmasScanReslutModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the ChristmasScanReslut screen's model to its contract.
 */
@Module
public abstract class ChristmasScanReslutModule {
    /**
     * Only a type alias: Dagger supplies the model instance itself.
     */
    @Binds
    abstract ChristmasScanReslutContract.Model bindChristmasScanReslutModel(ChristmasScanReslutModel model);
}
