package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CartContract;
import com.obraria.brickcoltd.mvp.model.CartModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the Cart screen's model to its contract.
 */
@Module
public abstract class CartModule {
    @Binds
    abstract CartContract.Model bindCartModel(CartModel model);
}
