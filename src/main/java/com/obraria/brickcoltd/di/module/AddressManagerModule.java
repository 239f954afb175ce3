package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.AddressManagerContract;
import com.obraria.brickcoltd.mvp.model.AddressManagerModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the AddressManager screen's model to its contract.
 */
@Module
public abstract class AddressManagerModule {
    @Binds
    abstract AddressManagerContract.Model bindAddressManagerModel(AddressManagerModel model);
}
