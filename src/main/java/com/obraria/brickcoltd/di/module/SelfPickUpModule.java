package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.SelfPickUpContract;
import com.obraria.brickcoltd.mvp.model.SelfPickUpModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the SelfPickUp screen's model to its contract.
 */
@Module
public abstract class SelfPickUpModule {
    @Binds
    abstract SelfPickUpContract.Model bindSelfPickUpModel(SelfPickUpModel model);
}
