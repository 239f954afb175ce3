/*
 * Tells Dagger that CircleBlackListContract.Model resolves to CircleBlackListModel.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CircleBlackListContract;
import com.obraria.brickcoltd.mvp.model.CircleBlackListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the CircleBlackList screen's model to its contract.
 */
@Module
public abstract class CircleBlackListModule {
    /**
     * The model type must be injectable, or the component will not compile.
     */
    @Binds
    abstract CircleBlackListContract.Model bindCircleBlackListModel(CircleBlackListModel model);
}
