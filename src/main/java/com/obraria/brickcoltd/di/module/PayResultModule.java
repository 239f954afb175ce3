package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.PayResultContract;
import com.obraria.brickcoltd.mvp.model.PayResultModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the PayResult screen's model to its contract.
 */
@Module
public abstract class PayResultModule {
    @Binds
    abstract PayResultContract.Model bindPayResultModel(PayResultModel model);
}
