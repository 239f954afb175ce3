package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.AddressEditNewContract;
import com.obraria.brickcoltd.mvp.model.AddressEditNewModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the AddressEditNew screen's model to its contract.
 */
@Module
public abstract class AddressEditNewModule {
    @Binds
    abstract AddressEditNewContract.Model bindAddressEditNewModel(AddressEditNewModel model);
}
