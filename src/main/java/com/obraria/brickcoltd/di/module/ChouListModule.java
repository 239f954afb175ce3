package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.ChouListContract;
import com.obraria.brickcoltd.mvp.model.ChouListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the ChouList screen's model to its contract.
 */
@Module
public abstract class ChouListModule {
    @Binds
    abstract ChouListContract.Model bindChouListModel(ChouListModel model);
}
