/*
 * Stateless Dagger module with one abstract binding.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.OtherOrderReplyContract;
import com.obraria.brickcoltd.mvp.model.OtherOrderReplyModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the OtherOrderReply screen's model to its contract.
 */
@Module
public abstract class OtherOrderReplyModule {
    /**
     * Injection points that ask for the contract's Model receive the OtherOrderReplyModel that
     * Dagger builds.
     */
    @Binds
    abstract OtherOrderReplyContract.Model bindOtherOrderReplyModel(OtherOrderReplyModel model);
}
