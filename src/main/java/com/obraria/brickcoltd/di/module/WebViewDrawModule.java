/*
 * Dagger module that binds WebViewDrawModel as the implementation supplied whenever
 * WebViewDrawContract.Model is injected.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.WebViewDrawContract;
import com.obraria.brickcoltd.mvp.model.WebViewDrawModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WebViewDrawModule {

    @Binds
    abstract WebViewDrawContract.Model bindWebViewDrawModel(WebViewDrawModel model);

}
