package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.StarInfoListContract;
import com.obraria.brickcoltd.mvp.model.StarInfoListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the StarInfoList screen's model to its contract.
 */
@Module
public abstract class StarInfoListModule {
    @Binds
    abstract StarInfoListContract.Model bindStarInfoListModel(StarInfoListModel model);
}
