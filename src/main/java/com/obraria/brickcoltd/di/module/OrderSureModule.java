package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderSureContract;
import com.obraria.brickcoltd.mvp.model.OrderSureModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderSure screen's model to its contract.
 */
@Module
public abstract class OrderSureModule {
    @Binds
    abstract OrderSureContract.Model bindOrderSureModel(OrderSureModel model);
}
