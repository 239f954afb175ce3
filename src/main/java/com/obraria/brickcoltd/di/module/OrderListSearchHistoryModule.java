/*
 * Stateless Dagger module, and the abstract class itself is never instantiated.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderListSearchHistoryContract;
import com.obraria.brickcoltd.mvp.model.OrderListSearchHistoryModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderListSearchHistory screen's model to its contract.
 */
@Module
public abstract class OrderListSearchHistoryModule {
    /**
     * Renaming either type means updating this signature, because Dagger reads the binding from it
     * at compile time.
     */
    @Binds
    abstract OrderListSearchHistoryContract.Model bindOrderListSearchHistoryModel(OrderListSearchHistoryModel model);
}
