/*
 * Dagger module with one abstract binding and nothing else.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderEditAddressListContract;
import com.obraria.brickcoltd.mvp.model.OrderEditAddressListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderEditAddressList screen's model to its contract.
 */
@Module
public abstract class OrderEditAddressListModule {
    /**
     * Dagger must be able to build OrderEditAddressListModel, and it then hands it out as the
     * contract's Model.
     */
    @Binds
    abstract OrderEditAddressListContract.Model bindOrderEditAddressListModel(OrderEditAddressListModel model);
}
