package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OutLineScanContract;
import com.obraria.brickcoltd.mvp.model.OutLineScanModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OutLineScan screen's model to its contract.
 */
@Module
public abstract class OutLineScanModule {
    @Binds
    abstract OutLineScanContract.Model bindOutLineScanModel(OutLineScanModel model);
}
