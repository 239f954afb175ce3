package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.BuyContract;
import com.obraria.brickcoltd.mvp.model.BuyModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the Buy screen's model to its contract.
 */
@Module
public abstract class BuyModule {
    @Binds
    abstract BuyContract.Model bindBuyModel(BuyModel model);
}
