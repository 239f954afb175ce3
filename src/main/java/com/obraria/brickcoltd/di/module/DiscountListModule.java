package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.DiscountListContract;
import com.obraria.brickcoltd.mvp.model.DiscountListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the DiscountList screen's model to its contract.
 */
@Module
public abstract class DiscountListModule {
    @Binds
    abstract DiscountListContract.Model bindDiscountListModel(DiscountListModel model);
}
