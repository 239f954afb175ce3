package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.UserNickContract;
import com.obraria.brickcoltd.mvp.model.UserNickModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the UserNick screen's model to its contract.
 */
@Module
public abstract class UserNickModule {
    @Binds
    abstract UserNickContract.Model bindUserNickModel(UserNickModel model);
}
