package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.AddressAddContract;
import com.obraria.brickcoltd.mvp.model.AddressAddModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the AddressAdd screen's model to its contract.
 */
@Module
public abstract class AddressAddModule {
    @Binds
    abstract AddressAddContract.Model bindAddressAddModel(AddressAddModel model);
}
