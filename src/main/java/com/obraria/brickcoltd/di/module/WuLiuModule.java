/*
 * Dagger module that maps the WuLiuContract.Model interface to its WuLiuModel implementation
 * through an abstract @Binds method.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.WuLiuContract;
import com.obraria.brickcoltd.mvp.model.WuLiuModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WuLiuModule {

    @Binds
    abstract WuLiuContract.Model bindWuLiuModel(WuLiuModel model);

}
