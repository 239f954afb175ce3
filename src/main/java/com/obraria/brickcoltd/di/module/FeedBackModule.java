package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.FeedBackContract;
import com.obraria.brickcoltd.mvp.model.FeedBackModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the FeedBack screen's model to its contract.
 */
@Module
public abstract class FeedBackModule {
    @Binds
    abstract FeedBackContract.Model bindFeedBackModel(FeedBackModel model);
}
