package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.SignUpListContract;
import com.obraria.brickcoltd.mvp.model.SignUpListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the SignUpList screen's model to its contract.
 */
@Module
public abstract class SignUpListModule {
    @Binds
    abstract SignUpListContract.Model bindSignUpListModel(SignUpListModel model);
}
