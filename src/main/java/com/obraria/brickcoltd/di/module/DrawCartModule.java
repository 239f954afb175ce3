package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.DrawCartContract;
import com.obraria.brickcoltd.mvp.model.DrawCartModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the DrawCart screen's model to its contract.
 */
@Module
public abstract class DrawCartModule {
    @Binds
    abstract DrawCartContract.Model bindDrawCartModel(DrawCartModel model);
}
