/*
 * Dagger module that holds no fields, only one interface mapping.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OtherOrderSaleListContract;
import com.obraria.brickcoltd.mvp.model.OtherOrderSaleListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OtherOrderSaleList screen's model to its contract.
 */
@Module
public abstract class OtherOrderSaleListModule {
    /**
     * Dagger constructs OtherOrderSaleListModel and hands it out wherever the contract's Model
     * type is needed.
     */
    @Binds
    abstract OtherOrderSaleListContract.Model bindOtherOrderSaleListModel(OtherOrderSaleListModel model);
}
