package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.LogonContract;
import com.obraria.brickcoltd.mvp.model.LogonModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the Logon screen's model to its contract.
 */
@Module
public abstract class LogonModule {
    @Binds
    abstract LogonContract.Model bindLogonModel(LogonModel model);
}
