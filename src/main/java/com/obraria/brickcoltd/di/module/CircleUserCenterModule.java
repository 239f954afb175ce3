/*
 * Tells Dagger that CircleUserCenterContract.Model resolves to CircleUserCenterModel.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CircleUserCenterContract;
import com.obraria.brickcoltd.mvp.model.CircleUserCenterModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the CircleUserCenter screen's model to its contract.
 */
@Module
public abstract class CircleUserCenterModule {
    /**
     * CircleUserCenterModel must itself be injectable for this binding to be valid.
     */
    @Binds
    abstract CircleUserCenterContract.Model bindCircleUserCenterModel(CircleUserCenterModel model);
}
