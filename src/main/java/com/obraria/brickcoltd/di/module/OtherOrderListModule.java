package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OtherOrderListContract;
import com.obraria.brickcoltd.mvp.model.OtherOrderListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OtherOrderList screen's model to its contract.
 */
@Module
public abstract class OtherOrderListModule {
    @Binds
    abstract OtherOrderListContract.Model bindOtherOrderListModel(OtherOrderListModel model);
}
