package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.PointGetContract;
import com.obraria.brickcoltd.mvp.model.PointGetModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the PointGet screen's model to its contract.
 */
@Module
public abstract class PointGetModule {
    @Binds
    abstract PointGetContract.Model bindPointGetModel(PointGetModel model);
}
