package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OutLineMapContract;
import com.obraria.brickcoltd.mvp.model.OutLineMapModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OutLineMap screen's model to its contract.
 */
@Module
public abstract class OutLineMapModule {
    @Binds
    abstract OutLineMapContract.Model bindOutLineMapModel(OutLineMapModel model);
}
