package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.MyCouponContract;
import com.obraria.brickcoltd.mvp.model.MyCouponModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the MyCoupon screen's model to its contract.
 */
@Module
public abstract class MyCouponModule {
    @Binds
    abstract MyCouponContract.Model bindMyCouponModel(MyCouponModel model);
}
