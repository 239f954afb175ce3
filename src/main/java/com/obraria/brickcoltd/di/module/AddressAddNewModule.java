package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.AddressAddNewContract;
import com.obraria.brickcoltd.mvp.model.AddressAddNewModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the AddressAddNew screen's model to its contract.
 */
@Module
public abstract class AddressAddNewModule {
    @Binds
    abstract AddressAddNewContract.Model bindAddressAddNewModel(AddressAddNewModel model);
}
