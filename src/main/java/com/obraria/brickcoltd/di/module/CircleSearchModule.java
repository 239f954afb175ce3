package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CircleSearchContract;
import com.obraria.brickcoltd.mvp.model.CircleSearchModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the CircleSearch screen's model to its contract.
 */
@Module
public abstract class CircleSearchModule {
    @Binds
    abstract CircleSearchContract.Model bindCircleSearchModel(CircleSearchModel model);
}
