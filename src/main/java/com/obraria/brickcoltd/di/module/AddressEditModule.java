package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.AddressEditContract;
import com.obraria.brickcoltd.mvp.model.AddressEditModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the AddressEdit screen's model to its contract.
 */
@Module
public abstract class AddressEditModule {
    @Binds
    abstract AddressEditContract.Model bindAddressEditModel(AddressEditModel model);
}
