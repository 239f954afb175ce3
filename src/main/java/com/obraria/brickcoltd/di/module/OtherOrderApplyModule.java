/*
 * Stateless Dagger module with one interface binding.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OtherOrderApplyContract;
import com.obraria.brickcoltd.mvp.model.OtherOrderApplyModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OtherOrderApply screen's model to its contract.
 */
@Module
public abstract class OtherOrderApplyModule {
    /**
     * Dagger supplies OtherOrderApplyModel wherever OtherOrderApplyContract.Model is injected.
     */
    @Binds
    abstract OtherOrderApplyContract.Model bindOtherOrderApplyModel(OtherOrderApplyModel model);
}
