/*
 * Dagger module holding one abstract binding and no state.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderWeDianDetailContract;
import com.obraria.brickcoltd.mvp.model.OrderWeDianDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderWeDianDetail screen's model to its contract.
 */
@Module
public abstract class OrderWeDianDetailModule {
    /**
     * The contract's Model is satisfied by the OrderWeDianDetailModel instance that Dagger
     * constructs.
     */
    @Binds
    abstract OrderWeDianDetailContract.Model bindOrderWeDianDetailModel(OrderWeDianDetailModel model);
}
