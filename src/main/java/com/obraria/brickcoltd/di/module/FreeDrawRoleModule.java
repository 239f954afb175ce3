package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.FreeDrawRoleContract;
import com.obraria.brickcoltd.mvp.model.FreeDrawRoleModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the FreeDrawRole screen's model to its contract.
 */
@Module
public abstract class FreeDrawRoleModule {
    @Binds
    abstract FreeDrawRoleContract.Model bindFreeDrawRoleModel(FreeDrawRoleModel model);
}
