package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.VideoContract;
import com.obraria.brickcoltd.mvp.model.VideoModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the Video screen's model to its contract.
 */
@Module
public abstract class VideoModule {
    @Binds
    abstract VideoContract.Model bindVideoModel(VideoModel model);
}
