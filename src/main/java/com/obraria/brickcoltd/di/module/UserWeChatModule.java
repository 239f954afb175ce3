package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.UserWeChatContract;
import com.obraria.brickcoltd.mvp.model.UserWeChatModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the UserWeChat screen's model to its contract.
 */
@Module
public abstract class UserWeChatModule {
    @Binds
    abstract UserWeChatContract.Model bindUserWeChatModel(UserWeChatModel model);
}
