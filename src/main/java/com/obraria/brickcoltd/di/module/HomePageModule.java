package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.HomePageContract;
import com.obraria.brickcoltd.mvp.model.HomePageModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the HomePage screen's model to its contract.
 */
@Module
public abstract class HomePageModule {
    @Binds
    abstract HomePageContract.Model bindHomePageModel(HomePageModel model);
}
