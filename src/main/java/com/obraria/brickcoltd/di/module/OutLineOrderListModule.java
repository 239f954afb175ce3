/*
 * Dagger module with a single binding method and no state.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OutLineOrderListContract;
import com.obraria.brickcoltd.mvp.model.OutLineOrderListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OutLineOrderList screen's model to its contract.
 */
@Module
public abstract class OutLineOrderListModule {
    /**
     * Requests for OutLineOrderListContract.Model are met by the OutLineOrderListModel that Dagger
     * constructs.
     */
    @Binds
    abstract OutLineOrderListContract.Model bindOutLineOrderListModel(OutLineOrderListModel model);
}
