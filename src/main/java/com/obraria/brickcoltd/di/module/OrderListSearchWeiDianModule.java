/*
 * Dagger module with no state and one abstract binding method.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderListSearchWeiDianContract;
import com.obraria.brickcoltd.mvp.model.OrderListSearchWeiDianModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderListSearchWeiDian screen's model to its contract.
 */
@Module
public abstract class OrderListSearchWeiDianModule {
    /**
     * The concrete OrderListSearchWeiDianModel is created by Dagger, and callers see only the
     * contract's Model interface.
     */
    @Binds
    abstract OrderListSearchWeiDianContract.Model bindOrderListSearchWeiDianModel(OrderListSearchWeiDianModel model);
}
