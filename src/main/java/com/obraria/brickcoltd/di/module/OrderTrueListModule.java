package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OrderTrueListContract;
import com.obraria.brickcoltd.mvp.model.OrderTrueListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OrderTrueList screen's model to its contract.
 */
@Module
public abstract class OrderTrueListModule {
    @Binds
    abstract OrderTrueListContract.Model bindOrderTrueListModel(OrderTrueListModel model);
}
