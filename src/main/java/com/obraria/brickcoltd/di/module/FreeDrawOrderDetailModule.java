/*
 * Tells Dagger that FreeDrawOrderDetailContract.Model is met by FreeDrawOrderDetailModel.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.FreeDrawOrderDetailContract;
import com.obraria.brickcoltd.mvp.model.FreeDrawOrderDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the FreeDrawOrderDetail screen's model to its contract.
 */
@Module
public abstract class FreeDrawOrderDetailModule {
    /**
     * Dagger builds the parameter itself, so FreeDrawOrderDetailModel needs an injectable
     * constructor or some other binding.
     */
    @Binds
    abstract FreeDrawOrderDetailContract.Model bindFreeDrawOrderDetailModel(FreeDrawOrderDetailModel model);
}
