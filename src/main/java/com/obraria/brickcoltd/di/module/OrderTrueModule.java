package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderTrueContract;
import com.obraria.brickcoltd.mvp.model.OrderTrueModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderTrue screen's model to its contract.
 */
@Module
public abstract class OrderTrueModule {
    @Binds
    abstract OrderTrueContract.Model bindOrderTrueModel(OrderTrueModel model);
}
