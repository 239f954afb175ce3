/*
 * Stateless Dagger module containing one abstract binding.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OutLineOrderDetailContract;
import com.obraria.brickcoltd.mvp.model.OutLineOrderDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OutLineOrderDetail screen's model to its contract.
 */
@Module
public abstract class OutLineOrderDetailModule {
    /**
     * Dagger must be able to build OutLineOrderDetailModel, and this signature tells it to return
     * that model as the contract type.
     */
    @Binds
    abstract OutLineOrderDetailContract.Model bindOutLineOrderDetailModel(OutLineOrderDetailModel model);
}
