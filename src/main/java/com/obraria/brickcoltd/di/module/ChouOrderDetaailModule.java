/*
 * Makes ChouOrderDetaailContract.Model resolve to ChouOrderDetaailModel in any component that
 * includes this module.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.ChouOrderDetaailContract;
import com.obraria.brickcoltd.mvp.model.ChouOrderDetaailModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the ChouOrderDetaail screen's model to its contract.
 */
@Module
public abstract class ChouOrderDetaailModule {
    /**
     * The body stays abstract, because Dagger only reads this as a binding.
     */
    @Binds
    abstract ChouOrderDetaailContract.Model bindChouOrderDetaailModel(ChouOrderDetaailModel model);
}
