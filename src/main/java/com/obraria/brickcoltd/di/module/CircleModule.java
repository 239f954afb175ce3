package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CircleContract;
import com.obraria.brickcoltd.mvp.model.CircleModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the Circle screen's model to its contract.
 */
@Module
public abstract class CircleModule {
    @Binds
    abstract CircleContract.Model bindCircleModel(CircleModel model);
}
