/*
 * Stateless Dagger module holding one interface-to-class binding.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderChangeListContract;
import com.obraria.brickcoltd.mvp.model.OrderChangeListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderChangeList screen's model to its contract.
 */
@Module
public abstract class OrderChangeListModule {
    /**
     * Dagger must be able to construct OrderChangeListModel, and it serves that instance for
     * OrderChangeListContract.Model requests.
     */
    @Binds
    abstract OrderChangeListContract.Model bindOrderChangeListModel(OrderChangeListModel model);
}
