package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderDetailContract;
import com.obraria.brickcoltd.mvp.model.OrderDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderDetail screen's model to its contract.
 */
@Module
public abstract class OrderDetailModule {
    @Binds
    abstract OrderDetailContract.Model bindOrderDetailModel(OrderDetailModel model);
}
