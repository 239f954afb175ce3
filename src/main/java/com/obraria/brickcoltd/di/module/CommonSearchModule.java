package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CommonSearchContract;
import com.obraria.brickcoltd.mvp.model.CommonSearchModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the CommonSearch screen's model to its contract.
 */
@Module
public abstract class CommonSearchModule {
    @Binds
    abstract CommonSearchContract.Model bindCommonSearchModel(CommonSearchModel model);
}
