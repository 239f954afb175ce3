package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.MyCircleContract;
import com.obraria.brickcoltd.mvp.model.MyCircleModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the MyCircle screen's model to its contract.
 */
@Module
public abstract class MyCircleModule {
    @Binds
    abstract MyCircleContract.Model bindMyCircleModel(MyCircleModel model);
}
