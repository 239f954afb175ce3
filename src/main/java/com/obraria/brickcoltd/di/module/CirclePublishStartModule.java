/*
 * Maps CirclePublishStartContract.Model onto CirclePublishStartModel for the Dagger graph that
 * includes this module.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CirclePublishStartContract;
import com.obraria.brickcoltd.mvp.model.CirclePublishStartModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the CirclePublishStart screen's model to its contract.
 */
@Module
public abstract class CirclePublishStartModule {
    /**
     * Dagger reads this as a binding, so the method has no body.
     */
    @Binds
    abstract CirclePublishStartContract.Model bindCirclePublishStartModel(CirclePublishStartModel model);
}
