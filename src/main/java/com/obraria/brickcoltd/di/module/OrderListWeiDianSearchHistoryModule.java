/*
 * Stateless Dagger module that declares a single interface-to-implementation mapping.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderListWeiDianSearchHistoryContract;
import com.obraria.brickcoltd.mvp.model.OrderListWeiDianSearchHistoryModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderListWeiDianSearchHistory screen's model to its contract.
 */
@Module
public abstract class OrderListWeiDianSearchHistoryModule {
    /**
     * Dagger generates the code for this method, so it needs no body; the parameter's class must
     * be constructible from the graph.
     */
    @Binds
    abstract OrderListWeiDianSearchHistoryContract.Model bindOrderListWeiDianSearchHistoryModel(OrderListWeiDianSearchHistoryModel model);
}
