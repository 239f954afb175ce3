package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.PointDetailContract;
import com.obraria.brickcoltd.mvp.model.PointDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the PointDetail screen's model to its contract.
 */
@Module
public abstract class PointDetailModule {
    @Binds
    abstract PointDetailContract.Model bindPointDetailModel(PointDetailModel model);
}
