package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderSaleReplyContract;
import com.obraria.brickcoltd.mvp.model.OrderSaleReplyModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderSaleReply screen's model to its contract.
 */
@Module
public abstract class OrderSaleReplyModule {
    @Binds
    abstract OrderSaleReplyContract.Model bindOrderSaleReplyModel(OrderSaleReplyModel model);
}
