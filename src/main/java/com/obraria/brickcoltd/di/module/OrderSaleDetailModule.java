/*
 * Dagger module with a single binding and no fields.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderSaleDetailContract;
import com.obraria.brickcoltd.mvp.model.OrderSaleDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderSaleDetail screen's model to its contract.
 */
@Module
public abstract class OrderSaleDetailModule {
    /**
     * Callers that ask for OrderSaleDetailContract.Model get the OrderSaleDetailModel that Dagger
     * constructs.
     */
    @Binds
    abstract OrderSaleDetailContract.Model bindOrderSaleDetailModel(OrderSaleDetailModel model);
}
