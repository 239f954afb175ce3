package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.FreeDrawContract;
import com.obraria.brickcoltd.mvp.model.FreeDrawModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the FreeDraw screen's model to its contract.
 */
@Module
public abstract class FreeDrawModule {
    @Binds
    abstract FreeDrawContract.Model bindFreeDrawModel(FreeDrawModel model);
}
