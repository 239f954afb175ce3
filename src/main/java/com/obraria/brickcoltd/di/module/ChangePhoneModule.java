package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.ChangePhoneContract;
import com.obraria.brickcoltd.mvp.model.ChangePhoneModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the ChangePhone screen's model to its contract.
 */
@Module
public abstract class ChangePhoneModule {
    @Binds
    abstract ChangePhoneContract.Model bindChangePhoneModel(ChangePhoneModel model);
}
