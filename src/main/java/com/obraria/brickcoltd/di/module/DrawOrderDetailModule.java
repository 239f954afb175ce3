/*
 * Binds DrawOrderDetailContract.Model to DrawOrderDetailModel for the Dagger component that lists
 * this module.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.DrawOrderDetailContract;
import com.obraria.brickcoltd.mvp.model.DrawOrderDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the DrawOrderDetail screen's model to its contract.
 */
@Module
public abstract class DrawOrderDetailModule {
    /**
     * This is a binding only, and no code calls it.
     */
    @Binds
    abstract DrawOrderDetailContract.Model bindDrawOrderDetailModel(DrawOrderDetailModel model);
}
