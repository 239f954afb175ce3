package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.NewCircleListContract;
import com.obraria.brickcoltd.mvp.model.NewCircleListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the NewCircleList screen's model to its contract.
 */
@Module
public abstract class NewCircleListModule {
    @Binds
    abstract NewCircleListContract.Model bindNewCircleListModel(NewCircleListModel model);
}
