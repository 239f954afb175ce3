package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderChangeContract;
import com.obraria.brickcoltd.mvp.model.OrderChangeModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderChange screen's model to its contract.
 */
@Module
public abstract class OrderChangeModule {
    @Binds
    abstract OrderChangeContract.Model bindOrderChangeModel(OrderChangeModel model);
}
