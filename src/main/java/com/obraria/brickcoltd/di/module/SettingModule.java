package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.SettingContract;
import com.obraria.brickcoltd.mvp.model.SettingModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the Setting screen's model to its contract.
 */
@Module
public abstract class SettingModule {
    @Binds
    abstract SettingContract.Model bindSettingModel(SettingModel model);
}
