package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.PrizePeploListContract;
import com.obraria.brickcoltd.mvp.model.PrizePeploListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the PrizePeploList screen's model to its contract.
 */
@Module
public abstract class PrizePeploListModule {
    @Binds
    abstract PrizePeploListContract.Model bindPrizePeploListModel(PrizePeploListModel model);
}
