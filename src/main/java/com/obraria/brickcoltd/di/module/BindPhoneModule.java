package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.BindPhoneContract;
import com.obraria.brickcoltd.mvp.model.BindPhoneModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the BindPhone screen's model to its contract.
 */
@Module
public abstract class BindPhoneModule {
    @Binds
    abstract BindPhoneContract.Model bindBindPhoneModel(BindPhoneModel model);
}
