package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.MyDrawedListContract;
import com.obraria.brickcoltd.mvp.model.MyDrawedListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the MyDrawedList screen's model to its contract.
 */
@Module
public abstract class MyDrawedListModule {
    @Binds
    abstract MyDrawedListContract.Model bindMyDrawedListModel(MyDrawedListModel model);
}
