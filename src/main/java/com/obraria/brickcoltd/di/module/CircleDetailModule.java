package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CircleDetailContract;
import com.obraria.brickcoltd.mvp.model.CircleDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the CircleDetail screen's model to its contract.
 */
@Module
public abstract class CircleDetailModule {
    @Binds
    abstract CircleDetailContract.Model bindCircleDetailModel(CircleDetailModel model);
}
