package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderListContract;
import com.obraria.brickcoltd.mvp.model.OrderListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderList screen's model to its contract.
 */
@Module
public abstract class OrderListModule {
    @Binds
    abstract OrderListContract.Model bindOrderListModel(OrderListModel model);
}
