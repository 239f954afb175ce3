package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.GoodsDetailContract;
import com.obraria.brickcoltd.mvp.model.GoodsDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the GoodsDetail screen's model to its contract.
 */
@Module
public abstract class GoodsDetailModule {
    @Binds
    abstract GoodsDetailContract.Model bindGoodsDetailModel(GoodsDetailModel model);
}
