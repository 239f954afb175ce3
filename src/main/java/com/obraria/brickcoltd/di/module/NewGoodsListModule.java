package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.NewGoodsListContract;
import com.obraria.brickcoltd.mvp.model.NewGoodsListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the NewGoodsList screen's model to its contract.
 */
@Module
public abstract class NewGoodsListModule {
    @Binds
    abstract NewGoodsListContract.Model bindNewGoodsListModel(NewGoodsListModel model);
}
