package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.BrokerApplyContract;
import com.obraria.brickcoltd.mvp.model.BrokerApplyModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the BrokerApply screen's model to its contract.
 */
@Module
public abstract class BrokerApplyModule {
    @Binds
    abstract BrokerApplyContract.Model bindBrokerApplyModel(BrokerApplyModel model);
}
