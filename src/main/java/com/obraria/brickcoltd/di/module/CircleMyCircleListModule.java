/*
 * Tells Dagger that CircleMyCircleListContract.Model is met by CircleMyCircleListModel.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CircleMyCircleListContract;
import com.obraria.brickcoltd.mvp.model.CircleMyCircleListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the CircleMyCircleList screen's model to its contract.
 */
@Module
public abstract class CircleMyCircleListModule {
    /**
     * The return type is the requested key, and the parameter is the concrete type Dagger builds.
     */
    @Binds
    abstract CircleMyCircleListContract.Model bindCircleMyCircleListModel(CircleMyCircleListModel model);
}
