package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderSaleApplyContract;
import com.obraria.brickcoltd.mvp.model.OrderSaleApplyModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderSaleApply screen's model to its contract.
 */
@Module
public abstract class OrderSaleApplyModule {
    @Binds
    abstract OrderSaleApplyContract.Model bindOrderSaleApplyModel(OrderSaleApplyModel model);
}
