package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.PinTuanListContract;
import com.obraria.brickcoltd.mvp.model.PinTuanListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the PinTuanList screen's model to its contract.
 */
@Module
public abstract class PinTuanListModule {
    @Binds
    abstract PinTuanListContract.Model bindPinTuanListModel(PinTuanListModel model);
}
