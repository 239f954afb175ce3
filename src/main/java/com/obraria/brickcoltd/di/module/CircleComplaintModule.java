/*
 * Binds CircleComplaintContract.Model to CircleComplaintModel for any Dagger component that
 * includes this module.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CircleComplaintContract;
import com.obraria.brickcoltd.mvp.model.CircleComplaintModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the CircleComplaint screen's model to its contract.
 */
@Module
public abstract class CircleComplaintModule {
    /**
     * Dagger builds the argument itself, and no code ever calls this method.
     */
    @Binds
    abstract CircleComplaintContract.Model bindCircleComplaintModel(CircleComplaintModel model);
}
