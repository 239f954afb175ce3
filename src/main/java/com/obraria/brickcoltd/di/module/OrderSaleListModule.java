package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderSaleListContract;
import com.obraria.brickcoltd.mvp.model.OrderSaleListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderSaleList screen's model to its contract.
 */
@Module
public abstract class OrderSaleListModule {
    @Binds
    abstract OrderSaleListContract.Model bindOrderSaleListModel(OrderSaleListModel model);
}
