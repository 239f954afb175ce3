package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CircleNewContract;
import com.obraria.brickcoltd.mvp.model.CircleNewModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the CircleNew screen's model to its contract.
 */
@Module
public abstract class CircleNewModule {
    @Binds
    abstract CircleNewContract.Model bindCircleNewModel(CircleNewModel model);
}
