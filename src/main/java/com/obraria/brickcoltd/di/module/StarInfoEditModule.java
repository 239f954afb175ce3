package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.StarInfoEditContract;
import com.obraria.brickcoltd.mvp.model.StarInfoEditModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the StarInfoEdit screen's model to its contract.
 */
@Module
public abstract class StarInfoEditModule {
    @Binds
    abstract StarInfoEditContract.Model bindStarInfoEditModel(StarInfoEditModel model);
}
