package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CountryAccountContract;
import com.obraria.brickcoltd.mvp.model.CountryAccountModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the CountryAccount screen's model to its contract.
 */
@Module
public abstract class CountryAccountModule {
    @Binds
    abstract CountryAccountContract.Model bindCountryAccountModel(CountryAccountModel model);
}
