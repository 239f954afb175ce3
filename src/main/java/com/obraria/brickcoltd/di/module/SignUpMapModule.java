package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.SignUpMapContract;
import com.obraria.brickcoltd.mvp.model.SignUpMapModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the SignUpMap screen's model to its contract.
 */
@Module
public abstract class SignUpMapModule {
    @Binds
    abstract SignUpMapContract.Model bindSignUpMapModel(SignUpMapModel model);
}
