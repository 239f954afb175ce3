package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.WebViewAddressContract;
import com.obraria.brickcoltd.mvp.model.WebViewAddressModel;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the WebViewAddress screen's model to its contract.
 */
@Module
public abstract class WebViewAddressModule {
    @Binds
    abstract WebViewAddressContract.Model bindWebViewAddressModel(WebViewAddressModel model);
}
