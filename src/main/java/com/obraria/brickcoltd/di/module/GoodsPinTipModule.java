package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.GoodsPinTipContract;
import com.obraria.brickcoltd.mvp.model.GoodsPinTipModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the GoodsPinTip screen's model to its contract.
 */
@Module
public abstract class GoodsPinTipModule {
    @Binds
    abstract GoodsPinTipContract.Model bindGoodsPinTipModel(GoodsPinTipModel model);
}
