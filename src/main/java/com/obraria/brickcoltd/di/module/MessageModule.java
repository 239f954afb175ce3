package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.MessageContract;
import com.obraria.brickcoltd.mvp.model.MessageModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the Message screen's model to its contract.
 */
@Module
public abstract class MessageModule {
    @Binds
    abstract MessageContract.Model bindMessageModel(MessageModel model);
}
