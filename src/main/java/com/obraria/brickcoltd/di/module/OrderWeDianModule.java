package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderWeDianContract;
import com.obraria.brickcoltd.mvp.model.OrderWeDianModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderWeDian screen's model to its contract.
 */
@Module
public abstract class OrderWeDianModule {
    @Binds
    abstract OrderWeDianContract.Model bindOrderWeDianModel(OrderWeDianModel model);
}
