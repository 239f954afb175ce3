package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.PointShopContract;
import com.obraria.brickcoltd.mvp.model.PointShopModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the PointShop screen's model to its contract.
 */
@Module
public abstract class PointShopModule {
    @Binds
    abstract PointShopContract.Model bindPointShopModel(PointShopModel model);
}
