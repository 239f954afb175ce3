/*
 * Tells Dagger that requests for AddressManagerNewContract.Model are met by
 * AddressManagerNewModel.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.AddressManagerNewContract;
import com.obraria.brickcoltd.mvp.model.AddressManagerNewModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the AddressManagerNew screen's model to its contract.
 */
@Module
public abstract class AddressManagerNewModule {
    /**
     * Dagger must be able to build the argument type itself for this binding to compile.
     */
    @Binds
    abstract AddressManagerNewContract.Model bindAddressManagerNewModel(AddressManagerNewModel model);
}
