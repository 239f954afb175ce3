package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.UserCenterContract;
import com.obraria.brickcoltd.mvp.model.UserCenterModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the UserCenter screen's model to its contract.
 */
@Module
public abstract class UserCenterModule {
    @Binds
    abstract UserCenterContract.Model bindUserCenterModel(UserCenterModel model);
}
