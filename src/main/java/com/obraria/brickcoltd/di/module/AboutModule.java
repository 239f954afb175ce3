package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.AboutContract;
import com.obraria.brickcoltd.mvp.model.AboutModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the About screen's model to its contract.
 */
@Module
public abstract class AboutModule {
    @Binds
    abstract AboutContract.Model bindAboutModel(AboutModel model);
}
