package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.WebShareContract;
import com.obraria.brickcoltd.mvp.model.WebShareModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the WebShare screen's model to its contract.
 */
@Module
public abstract class WebShareModule {
    @Binds
    abstract WebShareContract.Model bindWebShareModel(WebShareModel model);
}
