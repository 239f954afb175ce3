package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.PayResultDrawContract;
import com.obraria.brickcoltd.mvp.model.PayResultDrawModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the PayResultDraw screen's model to its contract.
 */
@Module
public abstract class PayResultDrawModule {
    @Binds
    abstract PayResultDrawContract.Model bindPayResultDrawModel(PayResultDrawModel model);
}
