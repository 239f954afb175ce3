package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.MyCartContract;
import com.obraria.brickcoltd.mvp.model.MyCartModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the MyCart screen's model to its contract.
 */
@Module
public abstract class MyCartModule {
    @Binds
    abstract MyCartContract.Model bindMyCartModel(MyCartModel model);
}
