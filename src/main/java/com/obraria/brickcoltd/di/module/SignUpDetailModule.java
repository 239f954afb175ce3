package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.SignUpDetailContract;
import com.obraria.brickcoltd.mvp.model.SignUpDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the SignUpDetail screen's model to its contract.
 */
@Module
public abstract class SignUpDetailModule {
    @Binds
    abstract SignUpDetailContract.Model bindSignUpDetailModel(SignUpDetailModel model);
}
