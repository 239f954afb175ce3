package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.LoginContract;
import com.obraria.brickcoltd.mvp.model.LoginModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the Login screen's model to its contract.
 */
@Module
public abstract class LoginModule {
    @Binds
    abstract LoginContract.Model bindLoginModel(LoginModel model);
}
