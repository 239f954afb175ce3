package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.StarSignContract;
import com.obraria.brickcoltd.mvp.model.StarSignModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the StarSign screen's model to its contract.
 */
@Module
public abstract class StarSignModule {
    @Binds
    abstract StarSignContract.Model bindStarSignModel(StarSignModel model);
}
