package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.GoodsClassifyContract;
import com.obraria.brickcoltd.mvp.model.GoodsClassifyModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the GoodsClassify screen's model to its contract.
 */
@Module
public abstract class GoodsClassifyModule {
    @Binds
    abstract GoodsClassifyContract.Model bindGoodsClassifyModel(GoodsClassifyModel model);
}
