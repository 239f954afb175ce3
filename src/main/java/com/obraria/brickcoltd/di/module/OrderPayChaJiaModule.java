package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderPayChaJiaContract;
import com.obraria.brickcoltd.mvp.model.OrderPayChaJiaModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderPayChaJia screen's model to its contract.
 */
@Module
public abstract class OrderPayChaJiaModule {
    @Binds
    abstract OrderPayChaJiaContract.Model bindOrderPayChaJiaModel(OrderPayChaJiaModel model);
}
