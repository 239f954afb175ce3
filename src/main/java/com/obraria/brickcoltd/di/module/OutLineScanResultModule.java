/*
 * Stateless Dagger module holding one interface-to-class binding.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OutLineScanResultContract;
import com.obraria.brickcoltd.mvp.model.OutLineScanResultModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OutLineScanResult screen's model to its contract.
 */
@Module
public abstract class OutLineScanResultModule {
    /**
     * Dagger builds OutLineScanResultModel and returns it typed as the contract's Model interface.
     */
    @Binds
    abstract OutLineScanResultContract.Model bindOutLineScanResultModel(OutLineScanResultModel model);
}
