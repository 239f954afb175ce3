package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.PrizeListContract;
import com.obraria.brickcoltd.mvp.model.PrizeListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the PrizeList screen's model to its contract.
 */
@Module
public abstract class PrizeListModule {
    @Binds
    abstract PrizeListContract.Model bindPrizeListModel(PrizeListModel model);
}
