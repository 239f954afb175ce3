package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.UserDesContract;
import com.obraria.brickcoltd.mvp.model.UserDesModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the UserDes screen's model to its contract.
 */
@Module
public abstract class UserDesModule {
    @Binds
    abstract UserDesContract.Model bindUserDesModel(UserDesModel model);
}
