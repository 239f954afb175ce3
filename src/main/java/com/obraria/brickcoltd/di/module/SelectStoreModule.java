package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.SelectStoreContract;
import com.obraria.brickcoltd.mvp.model.SelectStoreModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the SelectStore screen's model to its contract.
 */
@Module
public abstract class SelectStoreModule {
    @Binds
    abstract SelectStoreContract.Model bindSelectStoreModel(SelectStoreModel model);
}
