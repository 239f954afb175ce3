package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.MainContract;
import com.obraria.brickcoltd.mvp.model.MainModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the Main screen's model to its contract.
 */
@Module
public abstract class MainModule {
    @Binds
    abstract MainContract.Model bindMainModel(MainModel model);
}
