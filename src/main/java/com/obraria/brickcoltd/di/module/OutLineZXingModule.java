package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OutLineZXingContract;
import com.obraria.brickcoltd.mvp.model.OutLineZXingModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OutLineZXing screen's model to its contract.
 */
@Module
public abstract class OutLineZXingModule {
    @Binds
    abstract OutLineZXingContract.Model bindOutLineZXingModel(OutLineZXingModel model);
}
