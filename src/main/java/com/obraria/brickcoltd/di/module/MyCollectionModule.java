package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.MyCollectionContract;
import com.obraria.brickcoltd.mvp.model.MyCollectionModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the MyCollection screen's model to its contract.
 */
@Module
public abstract class MyCollectionModule {
    @Binds
    abstract MyCollectionContract.Model bindMyCollectionModel(MyCollectionModel model);
}
