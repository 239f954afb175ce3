package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CircleSettingContract;
import com.obraria.brickcoltd.mvp.model.CircleSettingModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the CircleSetting screen's model to its contract.
 */
@Module
public abstract class CircleSettingModule {
    @Binds
    abstract CircleSettingContract.Model bindCircleSettingModel(CircleSettingModel model);
}
