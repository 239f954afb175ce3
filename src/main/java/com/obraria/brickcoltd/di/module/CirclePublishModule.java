package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.CirclePublishContract;
import com.obraria.brickcoltd.mvp.model.CirclePublishModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the CirclePublish screen's model to its contract.
 */
@Module
public abstract class CirclePublishModule {
    @Binds
    abstract CirclePublishContract.Model bindCirclePublishModel(CirclePublishModel model);
}
