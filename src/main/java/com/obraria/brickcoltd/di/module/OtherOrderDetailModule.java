/*
 * Dagger module declaring a single binding and nothing more.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OtherOrderDetailContract;
import com.obraria.brickcoltd.mvp.model.OtherOrderDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OtherOrderDetail screen's model to its contract.
 */
@Module
public abstract class OtherOrderDetailModule {
    /**
     * Dagger creates the concrete OtherOrderDetailModel and returns it typed as the contract
     * interface.
     */
    @Binds
    abstract OtherOrderDetailContract.Model bindOtherOrderDetailModel(OtherOrderDetailModel model);
}
