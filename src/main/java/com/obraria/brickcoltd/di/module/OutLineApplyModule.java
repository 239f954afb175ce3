package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OutLineApplyContract;
import com.obraria.brickcoltd.mvp.model.OutLineApplyModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OutLineApply screen's model to its contract.
 */
@Module
public abstract class OutLineApplyModule {
    @Binds
    abstract OutLineApplyContract.Model bindOutLineApplyModel(OutLineApplyModel model);
}
