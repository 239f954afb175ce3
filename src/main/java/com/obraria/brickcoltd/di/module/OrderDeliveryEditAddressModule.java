/*
 * Dagger module with no fields or provider methods, only one abstract binding.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderDeliveryEditAddressContract;
import com.obraria.brickcoltd.mvp.model.OrderDeliveryEditAddressModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderDeliveryEditAddress screen's model to its contract.
 */
@Module
public abstract class OrderDeliveryEditAddressModule {
    /**
     * Requests for the contract's Model type receive the OrderDeliveryEditAddressModel instance
     * that Dagger creates.
     */
    @Binds
    abstract OrderDeliveryEditAddressContract.Model bindOrderDeliveryEditAddressModel(OrderDeliveryEditAddressModel model);
}
