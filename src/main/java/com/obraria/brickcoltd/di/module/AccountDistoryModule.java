package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.AccountDistoryContract;
import com.obraria.brickcoltd.mvp.model.AccountDistoryModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the AccountDistory screen's model to its contract.
 */
@Module
public abstract class AccountDistoryModule {
    @Binds
    abstract AccountDistoryContract.Model bindAccountDistoryModel(AccountDistoryModel model);
}
