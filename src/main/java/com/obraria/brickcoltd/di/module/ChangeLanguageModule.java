package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.ChangeLanguageContract;
import com.obraria.brickcoltd.mvp.model.ChangeLanguageModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the ChangeLanguage screen's model to its contract.
 */
@Module
public abstract class ChangeLanguageModule {
    @Binds
    abstract ChangeLanguageContract.Model bindChangeLanguageModel(ChangeLanguageModel model);
}
