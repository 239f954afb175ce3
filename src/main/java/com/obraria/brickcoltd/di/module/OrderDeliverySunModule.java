/*
 * Stateless Dagger module containing a single binding.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderDeliverySunContract;
import com.obraria.brickcoltd.mvp.model.OrderDeliverySunModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderDeliverySun screen's model to its contract.
 */
@Module
public abstract class OrderDeliverySunModule {
    /**
     * Dagger constructs the parameter type, and the return type is the interface that instance is
     * exposed as.
     */
    @Binds
    abstract OrderDeliverySunContract.Model bindOrderDeliverySunModel(OrderDeliverySunModel model);
}
