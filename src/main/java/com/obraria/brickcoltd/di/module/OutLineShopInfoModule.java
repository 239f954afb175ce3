/*
 * Dagger module with one abstract binding and nothing else.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OutLineShopInfoContract;
import com.obraria.brickcoltd.mvp.model.OutLineShopInfoModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OutLineShopInfo screen's model to its contract.
 */
@Module
public abstract class OutLineShopInfoModule {
    /**
     * Dagger serves the OutLineShopInfoModel it constructs wherever the contract's Model is
     * injected.
     */
    @Binds
    abstract OutLineShopInfoContract.Model bindOutLineShopInfoModel(OutLineShopInfoModel model);
}
