/*
 * Dagger module that only declares an interface binding.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderListSearchContract;
import com.obraria.brickcoltd.mvp.model.OrderListSearchModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderListSearch screen's model to its contract.
 */
@Module
public abstract class OrderListSearchModule {
    /**
     * Dagger resolves this at compile time and returns the injected OrderListSearchModel as the
     * contract type.
     */
    @Binds
    abstract OrderListSearchContract.Model bindOrderListSearchModel(OrderListSearchModel model);
}
