package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.DrawBuyContract;
import com.obraria.brickcoltd.mvp.model.DrawBuyModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the DrawBuy screen's model to its contract.
 */
@Module
public abstract class DrawBuyModule {
    @Binds
    abstract DrawBuyContract.Model bindDrawBuyModel(DrawBuyModel model);
}
