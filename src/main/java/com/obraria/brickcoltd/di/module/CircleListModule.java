package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CircleListContract;
import com.obraria.brickcoltd.mvp.model.CircleListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the CircleList screen's model to its contract.
 */
@Module
public abstract class CircleListModule {
    @Binds
    abstract CircleListContract.Model bindCircleListModel(CircleListModel model);
}
