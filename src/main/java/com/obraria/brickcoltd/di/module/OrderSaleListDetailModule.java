/*
 * Stateless Dagger module whose only member is an abstract binding.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderSaleListDetailContract;
import com.obraria.brickcoltd.mvp.model.OrderSaleListDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderSaleListDetail screen's model to its contract.
 */
@Module
public abstract class OrderSaleListDetailModule {
    /**
     * Dagger builds OrderSaleListDetailModel and exposes it through this method's return type.
     */
    @Binds
    abstract OrderSaleListDetailContract.Model bindOrderSaleListDetailModel(OrderSaleListDetailModel model);
}
