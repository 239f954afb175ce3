package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.FreeDrawOrderContract;
import com.obraria.brickcoltd.mvp.model.FreeDrawOrderModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the FreeDrawOrder screen's model to its contract.
 */
@Module
public abstract class FreeDrawOrderModule {
    @Binds
    abstract FreeDrawOrderContract.Model bindFreeDrawOrderModel(FreeDrawOrderModel model);
}
