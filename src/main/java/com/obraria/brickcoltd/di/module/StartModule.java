package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.StartContract;
import com.obraria.brickcoltd.mvp.model.StartModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the Start screen's model to its contract.
 */
@Module
public abstract class StartModule {
    @Binds
    abstract StartContract.Model bindStartModel(StartModel model);
}
